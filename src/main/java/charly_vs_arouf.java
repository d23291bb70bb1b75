import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.core.PImage;

public class charly_vs_arouf extends PApplet {

	Minim minim;
	AudioPlayer uneMusique;
	int ecran = 0;


	float gunX = 350; // position de x pour le personage
	float bulletX = 0; // position de x pour le tire
	float bulletY = 0; // position de y pour le tire
	float aroufY = 0; // position de y pour l'ennimie
	float aroufX = 250; // position de x pour l'ennimie
	boolean moveDown = true; // deplacement du ennimie
	boolean moveUp = false; // deplacement du tire
	boolean bullet = true; // A-t-on tiré

	int countA = 0; // compteur arouf
	int countC = 0; // compteur charly
	int vitesse = 4; // vitesse deplacement personage

	PImage terrain; // image du background
	PImage charly;
	PImage arouf;
	PImage menu;

	public void setup() {

		terrain = loadImage("univers.png"); // background
		charly = loadImage("charly.png");
		arouf = loadImage("arouf.png");
		menu = loadImage("menu.png");
		minim = new Minim(this);

		uneMusique = minim.loadFile("parodie-aroufmohamed-parodiste01-bande-organise.mp3");
		uneMusique.loop();
	}

	public void draw() {

		background(terrain);
		// menu du jeu
		if (ecran == 0) {
			afficherMenu();
		}	
		if (ecran == 1) {
			// affichage du jeu
			afficherJeu();
		}
	}

	// fontion d'affichage des principauls éléments du jeu
	public void afficherJeu() {
		afficherArouf();
		afficherPers();
		deplacerPers();
		deplacerArouf();
		deplacerTir();
	}

	// fontion d'affichage du ennimie
	public void afficherArouf() {
		fill(255, 255, 0);
		image(arouf, aroufX, aroufY, 60, 60);
		textSize(30); // dimenssion d'écriture de txt
		text("Arouf", 50, 50); // affichage du texte
		text(countA, 200, 50); // affichage du compteur de l'ennimie
	}

	// fontion deplacement du ennimie
	public void deplacerArouf() {
		if (moveDown) {
			aroufY = aroufY + 5;
		}

		if (aroufY <= 650) {
			moveDown = true;
		}

		// An enemy passing 650 without being hit gives Arouf a point and respawns at the top with
		// x in [30, 670).
		if (aroufY > 650) {
			aroufY = 0;
			aroufX = random(30, 670);
			moveDown = true;
			countA = countA + 1;

		}
	}

	// fonction de deplacement du tire
	public void deplacerTir() {

		// The bullet follows the character horizontally every frame, even while it is flying.
		bulletX = gunX + 10; // position de x pour le tire
		ellipse(bulletX, bulletY, 10, 10); // dimension du tire

		// detection de d'appui sur le space
		if (keyPressed) {
			if (key == ' ') {
				moveUp = true;
			}
		}

		if (moveUp) {
			bulletY = bulletY - 10; // deplacement du tire
		}

		// bulletY starts at 0, so the first frame already moves the bullet to 650, its rest
		// position near the character.
		if (bulletY < 10) {
			bulletY = 650;
			moveUp = false;
		}

		// A hit is scored when the fired bullet is within 50 px of the enemy on both axes; with aroufX =
		// 250 that means bulletX between 200 and 300. The enemy then restarts at the top and
		// Charly scores.
		if (moveUp && bulletY < aroufY + 50 && bulletY > aroufY - 50) {
			if (bulletX < aroufX + 50 && bulletX > aroufX - 50) {

				aroufY = 0;
				aroufX = random(70, 600);
				moveDown = true;
				countC = countC + 1;

			}
		}
	}

	// fonction d'affichage du personage
	public void afficherPers() {
    fill(0);
		image(charly, gunX, 600, 60, 100);
		text("Charly", 400, 50);
		text(countC, 550, 50);
	}

	// fonction deplacement du personage
	public void deplacerPers() {
		if (keyPressed) {
			
			// Each frame the right or left arrow is held moves
			// the character by vitesse pixels, within the window.
			if (keyCode == RIGHT) {
				gunX = min(gunX + vitesse, width - 60);
			}
			if (keyCode == LEFT) {
				gunX = max(gunX - vitesse, 0);
			}
		}
	}

	// fontion d'affichage du menu
	public void afficherMenu() {

		background(10, 20, 40);
		image(menu, 0, 0);
		fill (0,0,0);
		rect ( 220, 350, 300 , 80);  //EXIT
		stroke(0, 0, 70,40);
		strokeWeight(2);

		fill (0,0,0);
		rect ( 220, 250, 300 , 80);  //PLAY
		stroke(0, 0, 70,40);
		strokeWeight(2);

		fill (255,0,0);
		textSize ( 40);
		text("PLAY", 300, 300);
		fill (255,0,0);
		textSize ( 40);
		text("EXIT", 300, 400);



	}

	// interaction de clic avec la souris
	public void mouseClicked() {

		// bouton PLAY
		if (mouseX > width / 2 - 75 && mouseX < width / 2 + 75) {
			// With a 700 px window the PLAY zone is x 275 to 425 and y 240 to 355. Clicks only
			// count while the menu is shown.
			if (mouseY > height / 2 - 110 && mouseY < height / 2 + 5) {
				if (ecran == 0) {
					ecran = 1;
				}
			}
		}
		// bouton EXIT
		if (mouseX > width / 2 - 75 && mouseX < width / 2 + 75) {
			// This gives an EXIT zone of y 350 to 430, the height of the drawn button.
			if (mouseY > height / 2 && mouseY < height / 2 + 80) {
				if (ecran == 0) {
					exit();
				}
			}
		}
	}

	public void settings() {
		size(700, 700);
	}

	static public void main(String[] passedArgs) {
		String[] appletArgs = new String[] { "charly_vs_arouf" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}
}

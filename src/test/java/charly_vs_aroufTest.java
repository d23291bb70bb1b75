/*
 * Plays the real charly_vs_arouf sketch under JUnit: runSketch starts it, setup stops its draw
 * loop, and each test moves it on frame by frame with redraw. Mouse and key events are posted
 * straight into the sketch, then the tests read its fields (ecran, gunX, bulletY, aroufX, aroufY,
 * countC, countA). Each test gets a new Sketch, started in lancer and disposed in fermer.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

// Joue le vrai sketch, lancé comme main le lance, en avançant image par image.
public class charly_vs_aroufTest {

	// le sketch note la fin du programme au lieu de quitter la JVM des tests
	static class Sketch extends charly_vs_arouf {
		boolean fini = false;

		public void setup() {
			super.setup();
			noLoop(); // les images avancent avec redraw()
		}

		/**
		 * Lets tests check fini where the sketch would otherwise exit.
		 */
		public void exitActual() {
			fini = true;
		}
	}

	@Rule
	public Timeout limite = Timeout.seconds(30);

	Sketch s = new Sketch();

	@Before
	public void lancer() throws InterruptedException {
		PApplet.runSketch(new String[] { "charly_vs_arouf" }, s);
		// Waits for the first frame so that setup has run before any field is read.
		while (s.frameCount < 1) {
			Thread.sleep(10);
		}
	}

	@After
	public void fermer() {
		s.dispose();
	}

	/**
	 * Needs noLoop from setup: each redraw asks for one frame, and the loop waits until frameCount
	 * changes, so exactly images frames pass.
	 */
	void avancer(int images) throws InterruptedException {
		for (int i = 0; i < images; i++) {
			int f = s.frameCount;
			s.redraw();
			while (s.frameCount == f) {
				Thread.sleep(1);
			}
		}
	}

	void cliquer(int x, int y) {
		for (int action : new int[] { MouseEvent.PRESS, MouseEvent.RELEASE, MouseEvent.CLICK }) {
			s.postEvent(new MouseEvent(null, 0, action, 0, x, y, PConstants.LEFT, 1));
		}
	}

	void touche(int action, int key, int keyCode) {
		s.postEvent(new KeyEvent(null, 0, action, 0, (char) key, keyCode));
	}

	@Test
	public void demarrageSurLeMenu() {
		assertEquals(700, s.width);
		assertEquals(700, s.height);
		assertEquals(0, s.ecran);
		assertEquals(700, s.terrain.width);
		assertTrue(s.menu.width > 0 && s.charly.width > 0 && s.arouf.width > 0);
		assertTrue(s.uneMusique.isLooping());
	}

	@Test
	public void playLanceLeJeu() {
		cliquer(350, 290);
		assertEquals(1, s.ecran);
	}

	@Test
	public void exitFermeLeProgrammeDepuisLeMenu() {
		cliquer(370, 460); // sous le bouton
		assertFalse(s.fini);
		cliquer(370, 390); // sur le texte EXIT
		assertTrue(s.fini);
	}

	@Test
	public void exitIgnoreePendantLeJeu() {
		cliquer(350, 290);
		cliquer(370, 390);
		assertFalse(s.fini);
		assertEquals(1, s.ecran);
	}

	@Test
	public void lesFlechesDeplacentCharly() throws InterruptedException {
		cliquer(350, 290);
		touche(KeyEvent.PRESS, PConstants.CODED, PConstants.RIGHT);
		avancer(2);
		// 358 after two frames right and 354 after one frame left mean a step of 4 pixels per
		// frame, starting from 350.
		assertEquals(358, s.gunX, 0);
		touche(KeyEvent.RELEASE, PConstants.CODED, PConstants.RIGHT);
		touche(KeyEvent.PRESS, PConstants.CODED, PConstants.LEFT);
		avancer(1);
		assertEquals(354, s.gunX, 0);
	}

	@Test
	public void leTirMonteEtRevientEnBas() throws InterruptedException {
		cliquer(350, 290);
		avancer(1);
		assertEquals(650, s.bulletY, 0);
		touche(KeyEvent.PRESS, ' ', 32);
		avancer(2);
		// Two frames move the shot from 650 to 630, so it rises 10 pixels per frame.
		assertEquals(630, s.bulletY, 0);
		touche(KeyEvent.RELEASE, ' ', 32);
		// Putting the shot near the top lets one frame send it back to 650, where it stays once
		// space is released.
		s.bulletY = 10;
		avancer(1);
		assertEquals(650, s.bulletY, 0);
		avancer(1);
		assertEquals(650, s.bulletY, 0);
	}

	@Test
	public void unTirQuiToucheDonneUnPointACharly() throws InterruptedException {
		cliquer(350, 290);
		touche(KeyEvent.PRESS, ' ', 32);
		s.aroufX = 360;
		s.aroufY = 500;
		// Stops after 20 frames so that a miss fails the test instead of looping.
		for (int i = 0; i < 20 && s.countC == 0; i++) {
			avancer(1);
		}
		assertEquals(1, s.countC);
		assertEquals(0, s.aroufY, 0);
		assertTrue(s.aroufX >= 70 && s.aroufX < 600);
		assertEquals(0, s.countA);
	}

	@Test
	public void aroufPasseEnBasEtMarque() throws InterruptedException {
		cliquer(350, 290);
		s.aroufX = 360; // en face de Charly, qui ne tire pas
		s.aroufY = 645;
		avancer(1);
		// At 645 one frame takes Arouf to 650; the next frame resets him to the top and scores for
		// him.
		assertEquals(650, s.aroufY, 0);
		assertEquals(0, s.countA);
		avancer(1);
		assertEquals(0, s.aroufY, 0);
		assertTrue(s.aroufX >= 30 && s.aroufX < 670);
		assertEquals(1, s.countA);
		assertEquals(0, s.countC);
	}
}

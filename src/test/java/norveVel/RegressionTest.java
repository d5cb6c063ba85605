/*
 * Runs each of the ten regression models through the GUI on its example data and checks the
 * written terms and correlation coefficients. It then covers the input checks for too few pairs,
 * the row swap in MatrixAc.rref and the sign handling of DatenZuString.polKoeffZuString.
 */
package norveVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import formatiereDatenausgabe.DatenZuString;

import javax.swing.JComboBox;

import matrizen.MatrixAc;

import org.junit.jupiter.api.Test;

class RegressionTest extends GuiTest {

	@Test
	void alleModelleSchreibenIhrenTerm() {
		String[][] faelle = {		// Beispiel, Modell, erwartete Zeilen
			{"3", "0", "Gerade1:  y = 0,38167 · x", "Gerade2:  y = 0,39248 · x", "r = 0,98612"},
			{"3", "1", "Gerade1:  y = 0,36865·x + 9,13934", "Gerade2:  y = 0,41478·x - 15,49010", "r = 0,94276"},
			{"4", "2", "p4(x) = 1,00000·x^4 - 2,00000·x^3 + 1,50000·x^2 + 0,50000·x + 3,00000", "r = 1,00000"},
			{"6", "3", "y = 3,03229·e^(0,19636·x)", "r = 0,99946"},
			{"7", "4", "y = 1,01759 + 2,96711·ln(x)", "r = 0,99987"},
			{"5", "5", "y = 1,49512· x^0,50115", "r = 0,99985"},
			{"8", "6", "y = 1 / (0,49180· x + 2,01515)", "r = 0,99870"},
			{"8", "7", "y = x / (4,47842· x - 2,46970)", "r = 0,99447"},
			{"9", "8", "y = 2000,00000 / [ 1 + 12,23367· e^(-0,13934·x) ]"},
			{"9", "9", "y = 1996,24000 / [ 1 + 12,29232· e^(-0,14020·x) ]"}};
		// The degree is chosen once before the loop; the expected p4(x) of model 2 depends on it.
		InterpolRegresGUI.cmbBoxnPolyRegression.setSelectedItem(4);
		for (String[] fall : faelle) {
			String text = berechne(Integer.parseInt(fall[0]), false, Integer.parseInt(fall[1]));
			// Whatever the model, the result starts with the data table and contains the centroid
			// line.
			assertTrue(text.startsWith("Daten:\n  0 "), text);
			assertTrue(text.contains("Schwerpunkt S("), text);
			for (int i = 2; i < fall.length; i++) assertTrue(text.contains(fall[i]), text);
		}
		((JComboBox<?>) feld("comboBoxNackommastellen")).setSelectedIndex(2);
		// Index 2 gives two decimal places, so 0,36865 becomes 0,37.
		assertTrue(berechne(3, false, 1).contains("Gerade1:  y = 0,37·x + 9,14"));
	}

	@Test
	void zuWenigeDatenWerdenGemeldetUndNichtsBerechnet() throws Exception {
		knopf(gui.tabelleInterpol.pktFrame, "Daten löschen").doClick();
		ergebnisse().setText("");
		assertEquals("Punkteliste leer !", mitDialog(gui::berechneFunktionsterme));
		// Two pairs pass parsing but are below the minimum of three, and the result area stays
		// empty.
		gui.tabelleInterpol.liesDaten(new String[] {"1", "2"}, new String[] {"3", "4"});
		assertEquals("Mindestens 3 Datenpaare erforderlich !", mitDialog(gui::berechneFunktionsterme));
		assertEquals("", ergebnisse().getText());
	}

	@Test
	void rrefTauschtZeilenBeiPivotNull() {
		// Column 0 has 0 in row 0, so row 1, the larger by absolute value, is swapped up; the
		// solution is x = 1, y = 2.
		double[][] gls = {{0, 2, 4}, {1, 1, 3}};		// 2y = 4, x + y = 3
		MatrixAc r = new MatrixAc(gls).rref();
		assertEquals(1.0, r.getElem(0, 2), 1e-12);
		assertEquals(2.0, r.getElem(1, 2), 1e-12);
		assertEquals(0.0, r.getElem(0, 1), 1e-12);
	}

	@Test
	void polKoeffZuStringNegativerKoeffizient() {
		// Terms run from the highest power down; a negative coefficient after the first becomes "
		// - " with its sign dropped, and x0 = -2 becomes (x + 2,0).
		assertEquals("p(x) = -1,50·x^2 - 2,00·x + 0,25", DatenZuString.polKoeffZuString("p(x)", new double[] {0.25, -2, -1.5}, 0, 2, 0, 2));
		assertEquals("s = 1,0·(x + 2,0) - 3,0", DatenZuString.polKoeffZuString("s", new double[] {-3, 1}, 0, 1, -2, 1));
	}
}

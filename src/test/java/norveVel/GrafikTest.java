/*
 * Checks the picture that zeigeGrafik draws by reading pixel colours from DrawKoSysAc.bufKos at
 * the pixel a user point maps to. Data points are expected in red, the fitted curve in blue, a
 * second regression line in green and the centroid in magenta. Edits to the range field are
 * simulated by calling its focus listeners directly, and the picture must then reflect the new
 * range.
 */
package norveVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import drawKoSys.DrawKoSysAc;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import polynomTools.PolynomTools;

class GrafikTest extends GuiTest {

	/** die Farbe liegt bei (x|y) im Bild, hoechstens ein Pixel darueber oder darunter */
	static boolean farbeBei(double x, double y, Color farbe) {
		// One pixel of slack above and below absorbs rounding between yPix and the row where a
		// line or mark ends up.
		int px = DrawKoSysAc.xPix(x), py = DrawKoSysAc.yPix(y);
		for (int d = -1; d <= 1; d++) if (DrawKoSysAc.bufKos.getRGB(px, py + d) == farbe.getRGB()) return true;
		return false;
	}

	/** wie das Verlassen des Feldes: die FocusListener des Programms erhalten focusLost */
	static void verlasseFeld(JTextField feld) {
		// No real window focus is needed: each registered listener gets a synthetic FOCUS_LOST
		// event.
		for (FocusListener l : feld.getFocusListeners()) l.focusLost(new FocusEvent(feld, FocusEvent.FOCUS_LOST));
	}

	@Test
	void ohneDatenMeldenGrafikUndWertetabelle() throws Exception {
		berechne(1, true, 0);
		knopf(gui.tabelleInterpol.pktFrame, "Daten löschen").doClick();
		assertEquals("Punkteliste leer !", mitDialog(gui::berechneFunktionsterme));		// die alten Daten gelten nicht mehr
		assertEquals("Noch keine Daten berechnet !", mitDialog(InterpolRegresGUI::zeigeGrafik));
		assertEquals("Noch keine Daten berechnet !", mitDialog(gui::erzeugeWertetabelleFx));
	}

	@Test
	void datenRotKurveBlauZweiteGeradeGruenSchwerpunktMagenta() {
		berechne(1, true, 0);
		InterpolRegresGUI.zeigeGrafik();
		assertTrue(InterpolRegresGUI.drawKos.kosFrame.isVisible());
		assertEquals("Interpolation/Regression Qx 2020", InterpolRegresGUI.drawKos.kosFrame.getTitle());
		assertEquals(-2.7, DrawKoSysAc.xa, 1e-9);		// Datenbereich 0 ... 9 um 30 % erweitert
		assertEquals(11.7, DrawKoSysAc.xe, 1e-9);
		// One pixel is (xe - xa)/800, here 14.4/800 = 0.018, so each probe lies three pixels to
		// the right of a data point, where its red mark is expected.
		for (int i = 0; i < 4; i++)
			assertTrue(farbeBei(InterpolRegresGUI.datX[i] + 3 * (DrawKoSysAc.xe - DrawKoSysAc.xa) / 800, InterpolRegresGUI.datY[i], Color.RED));
		// Rounding x to its pixel column and back gives the exact x of that column, so the curve
		// value computed there lands on the drawn pixel.
		double x = DrawKoSysAc.xUser(DrawKoSysAc.xPix(3));
		assertTrue(farbeBei(x, PolynomTools.fInterpolNewton(InterpolRegresGUI.loesVekNew, x, InterpolRegresGUI.datX), Color.BLUE));

		((AbstractButton) feld("chckbx2teGerade")).setSelected(true);
		((AbstractButton) feld("chckbxSchwerpunkt")).setSelected(true);
		// Example 3 under regression model 1 gives two lines; the checks read linRegVek as g[0] +
		// g[1]·x for the first line and g[2] + g[3]·x for the second.
		berechne(3, false, 1);
		InterpolRegresGUI.zeigeGrafik();
		double[] g = InterpolRegresGUI.linRegVek;
		assertTrue(farbeBei(700, g[1] * 700 + g[0], Color.BLUE));
		assertTrue(farbeBei(700, g[3] * 700 + g[2], InterpolRegresGUI.green));
		assertTrue(farbeBei(InterpolRegresGUI.sP[0], InterpolRegresGUI.sP[1], Color.MAGENTA));
	}

	@Test
	void grafikZeigtDasBerechneteModellNichtDasNeuGewaehlte() {
		berechne(3, false, 1);
		// a_k is cleared and a different model is selected after computing, so the blue line at x
		// = 700 can only come from linRegVek of the last computation.
		InterpolRegresGUI.a_k = null;
		InterpolRegresGUI.comboBoxRegression.setSelectedIndex(3);
		InterpolRegresGUI.zeigeGrafik();
		double[] g = InterpolRegresGUI.linRegVek;
		assertTrue(farbeBei(700, g[1] * 700 + g[0], Color.BLUE));

		((AbstractButton) feld("chckbxExakteBrueche")).setSelected(true);
		berechne(2, true, 0);
		((AbstractButton) feld("chckbxExakteBrueche")).setSelected(false);
		// With loesVekNew cleared and the checkbox already off again, the curve at x = 3 must come
		// from the fraction coefficients loesVekBr.
		InterpolRegresGUI.loesVekNew = null;
		InterpolRegresGUI.zeigeGrafik();
		double x = DrawKoSysAc.xUser(DrawKoSysAc.xPix(3));
		assertTrue(farbeBei(x, PolynomTools.fInterpolNewtonBru(InterpolRegresGUI.loesVekBr, x, InterpolRegresGUI.datX).brDoubleWert(9), Color.BLUE));
	}

	@Test
	void bereichEingabeUndPixelUmrechnung() {
		berechne(1, true, 0);
		InterpolRegresGUI.zeigeGrafik();
		// The tolerance of one pixel width in user units covers the round trip x → pixel → x.
		double pixel = (DrawKoSysAc.xe - DrawKoSysAc.xa) / DrawKoSysAc.bufKos.getWidth();
		for (double x : new double[] {-2.7, 0.123, 11.7}) assertEquals(x, DrawKoSysAc.xUser(DrawKoSysAc.xPix(x)), pixel);

		DrawKoSysAc.tfxBereich.setText("9,5 5,5");
		// Reversed bounds are sorted: "9,5 5,5" yields xa = 5.5 and xe = 9.5.
		verlasseFeld(DrawKoSysAc.tfxBereich);
		assertEquals(5.5, DrawKoSysAc.xa);
		assertEquals(9.5, DrawKoSysAc.xe);
		// The new range is 4 wide, so 3·4/800 is three pixels to the right of the data point
		// (8|3).
		assertTrue(farbeBei(8 + 3 * 4.0 / 800, 3, Color.RED));		// neu gezeichnet mit den Daten

		DrawKoSysAc.tfxBereich.setText("abc");
		// Text that does not parse keeps the old range and writes it back into the field, lower
		// bound first.
		verlasseFeld(DrawKoSysAc.tfxBereich);
		assertEquals(5.5, DrawKoSysAc.xa);
		assertEquals("5,5 9,5", DrawKoSysAc.tfxBereich.getText());
	}
}

/*
 * Fills the value table window from the last computed model over the range and step typed into the
 * main window's fields. It checks the cells and, with exact fractions, the values added to the
 * result text.
 */
package norveVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class WertetabelleTest extends GuiTest {

	@Test
	void splineLeerAusserhalbDerDatenPolynomUeberall() {
		JTable tabelle = gui.pktTab.tablePunkte;
		InterpolRegresGUI.tfxBereich.setText("-1 10");
		InterpolRegresGUI.tfxDelta.setText("1");
		berechne(1, true, 1);
		gui.erzeugeWertetabelleFx();
		assertEquals("Wertetabelle f(x)", gui.pktTab.pktFrame.getTitle());
		// -1 to 10 in steps of 1 gives 12 rows; the spline cells at x = -1 and x = 10 lie outside
		// the data from 0 to 9 and stay blank.
		assertEquals(12, tabelle.getRowCount());
		assertEquals("-1,00000", tabelle.getValueAt(0, 1));
		assertEquals(" ", tabelle.getValueAt(0, 2));
		assertEquals("-1,05978", tabelle.getValueAt(4, 2));
		// Row 9 is x = 8, the node where piece s2 starts at 3.
		assertEquals("3,00000", tabelle.getValueAt(9, 2));
		assertEquals(" ", tabelle.getValueAt(11, 2));

		InterpolRegresGUI.cmbBoxnPolyRegression.setSelectedItem(4);
		berechne(4, false, 2);
		gui.erzeugeWertetabelleFx();
		// The range is still -1 to 10: p4(-1) = 1 + 2 + 1,5 - 0,5 + 3 = 7 and, in row 3, p4(2) =
		// 16 - 16 + 6 + 1 + 3 = 10.
		assertEquals("7,00000", tabelle.getValueAt(0, 2));
		assertEquals("10,00000", tabelle.getValueAt(3, 2));
		InterpolRegresGUI.comboBoxRegression.setSelectedIndex(3);		// gewaehlt, nicht berechnet: es bleibt das Polynom
		gui.erzeugeWertetabelleFx();
		assertEquals("7,00000", tabelle.getValueAt(0, 2));
	}

	@Test
	void exakteBruecheErscheinenImErgebnistext() {
		((AbstractButton) feld("chckbxExakteBrueche")).setSelected(true);
		InterpolRegresGUI.tfxBereich.setText("2 4");
		InterpolRegresGUI.tfxDelta.setText("2");
		berechne(2, true, 0);
		gui.erzeugeWertetabelleFx();
		assertEquals("3,80000", gui.pktTab.tablePunkte.getValueAt(0, 2));
		// With exact fractions on, each table x also gets a line with its fraction value: 3.8 =
		// 19/5 at x = 2 and 8.5 = 17/2 at x = 4.
		assertTrue(ergebnisse().getText().endsWith("f(2,0) = 19/5\nf(4,0) = 17/2\n"), ergebnisse().getText());
	}
}

/*
 * Drives the point table window through its buttons: it loads example 2, adds five rows, copies
 * the data to the clipboard, puts an unreadable entry into row 8, recomputes and finally clears
 * the table. The shared GUI comes from GuiTest, and mitDialog closes the notice that the clipboard
 * button opens.
 */
package norveVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class DatenTabelleTest extends GuiTest {

	@Test
	void beispielZeilenClipboardFehlerzelleLoeschen() throws Exception {
		JFrame fenster = gui.tabelleInterpol.pktFrame;
		JTable tabelle = gui.tabelleInterpol.tablePunkte;
		assertEquals("Interpol/Regr - Daten", fenster.getTitle());
		knopf(fenster, "Beispiel 2").doClick();
		assertEquals("3,8", tabelle.getValueAt(1, 2));
		int zeilen = tabelle.getRowCount();
		knopf(fenster, "weitere 5 Zeilen").doClick();
		assertEquals(zeilen + 5, tabelle.getRowCount());
		assertEquals("Daten im Clipboard !", mitDialog(knopf(fenster, "Daten ins Clipboard")::doClick));
		String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(text.contains("  1         2       3,8\n"), text);

		tabelle.setValueAt("abc", 8, 1);
		tabelle.setValueAt("5", 8, 2);
		gui.berechneFunktionsterme();
		// The cell that can't be parsed gets " !!" appended and its row is dropped, so the 8
		// example pairs remain, while datY[1] still holds 3.8.
		assertEquals("abc !!", tabelle.getValueAt(8, 1));
		assertEquals(8, gui.tabelleInterpol.datXList.size());
		assertEquals(3.8, InterpolRegresGUI.datY[1]);

		knopf(fenster, "Daten löschen").doClick();
		assertNull(tabelle.getValueAt(0, 1));
		assertNull(tabelle.getValueAt(8, 2));
	}
}

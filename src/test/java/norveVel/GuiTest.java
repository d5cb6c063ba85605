/*
 * Shares one InterpolRegresGUI among all test classes and gives them helpers. These read its
 * static fields by reflection, find buttons by tooltip, load an example and compute, and run an
 * action while a background thread closes the message dialog it opens. Every test's text checks
 * assume the decimal-places index 5 set here.
 */
package norveVel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;

/** Ein Programmfenster fuer alle Tests (die Bedienelemente sind statisch); vor jedem Test alle Haken aus. */
abstract class GuiTest {

	static InterpolRegresGUI gui;

	@BeforeEach
	void hakenAus() {
		// The window is built once and kept statically, so any setting a test changes outside
		// hakenAus, such as the range fields, carries over into later tests.
		if (gui == null) gui = new InterpolRegresGUI();
		for (String name : new String[] {"chckbxExakteBrueche", "chckbxMitMatrixausgabe", "chckbx2teGerade", "chckbxSchwerpunkt", "chckbxFehlerquadrate"})
			((AbstractButton) feld(name)).setSelected(false);
		((JComboBox<?>) feld("comboBoxNackommastellen")).setSelectedIndex(5);
	}

	static Object feld(String name) {
		try {
			Field f = InterpolRegresGUI.class.getDeclaredField(name);
			f.setAccessible(true);
			// get(null) works only for static fields; for an instance field it would throw
			// NullPointerException.
			return f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static JTextArea ergebnisse() {
		return (JTextArea) feld("taErgebnisse");
	}

	/** Beispiel nr laden (Knopf der Datentabelle), Modell waehlen, berechnen: der Ergebnistext */
	static String berechne(int nr, boolean interpolation, int modell) {
		// The result area is emptied just before computing, so the returned text holds only this
		// run's output.
		knopf(gui.tabelleInterpol.pktFrame, "Beispiel " + nr).doClick();
		if (interpolation) {
			InterpolRegresGUI.rdbtnInterpol.setSelected(true);
			InterpolRegresGUI.comboBoxInterpolation.setSelectedIndex(modell);
		} else {
			gui.rdbtnRegression.setSelected(true);
			InterpolRegresGUI.comboBoxRegression.setSelectedIndex(modell);
		}
		ergebnisse().setText("");
		gui.berechneFunktionsterme();
		return ergebnisse().getText();
	}

	/** der Knopf, dessen Tooltip mit text beginnt */
	static JButton knopf(Container c, String text) {
		for (Component k : c.getComponents()) {
			// String.valueOf turns a missing tooltip into "null" instead of throwing; when a
			// nested container matches, the recursive search runs twice, once to test and once to
			// return.
			if (k instanceof JButton && String.valueOf(((JButton) k).getToolTipText()).startsWith(text)) return (JButton) k;
			if (k instanceof Container && knopf((Container) k, text) != null) return knopf((Container) k, text);
		}
		return null;
	}

	/** fuehrt aktion aus und schliesst den Meldungsdialog, den sie oeffnet; liefert dessen Text (null: keiner) */
	static String mitDialog(Runnable aktion) throws InterruptedException {
		// A one-element array lets the lambda write the message back to this method.
		String[] meldung = new String[1];
		Thread schliesser = new Thread(() -> {
			// Polls every 100 ms for at most 50 rounds, about five seconds, and stops after the
			// round in which a message was read.
			for (int i = 0; i < 50 && meldung[0] == null; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						// The dialog's first content component is taken to be its JOptionPane;
						// dispose is posted to the event thread.
						meldung[0] = String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
						SwingUtilities.invokeLater(w::dispose);
					}
				}
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		schliesser.start();
		// The action runs on the calling thread and a modal dialog blocks it until disposed; join
		// then waits for the poller, so meldung is final when read.
		aktion.run();
		schliesser.join();
		return meldung[0];
	}
}

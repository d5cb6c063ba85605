/*
 * Keeps one coordinate window as static state shared by every instance: the user ranges xa..xe and
 * ya..ye, tick steps dx and dy, grid subdivision, axis names, and a single image bufKos with one
 * Graphics2D. The setter and ...Neu methods store new values, mostly after checking them, put the
 * state back into the controls and call zeichneKos, which wipes bufKos and redraws grid and axes.
 * The instance drawing methods paint on top of that image through xPix and yPix and request a
 * repaint, so anything plotted before a later zeichneKos is erased and must be drawn again.
 */
package drawKoSys;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.MathContext;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Ein Koordinatensystem in eigenem Fenster. Gezeichnet wird in das Bild bufKos; Bereiche, Abstand der
 * Skalenstriche, Achsennamen und Raster (Rasterlinien je Skalenabschnitt) werden in der Leiste oben eingestellt.
 */
public class DrawKoSysAc {

	public enum LinienArt {SOLID, DASH}

	public static JTextField tfxBereich = new JTextField("-10 10", 9);			//xa xe
	public static JTextField tfyBereich = new JTextField("-10 10", 9);			//ya ye
	public static JTextField tfSkalierung = new JTextField("1 1", 7);			//dx dy
	public static JTextField tfAchsenBezeichnung = new JTextField("x y", 5);
	public static JComboBox<Integer> comboBoxRaster = new JComboBox<Integer>(new Integer[] {1, 2, 4, 5, 10});

	/**
	 * Pixel size of both the image and the panel; xPix, yPix and xUser scale against these, which
	 * matches the screen because the panel draws the image unscaled at 0,0.
	 */
	static int breite = 800, hoehe = 560;
	public static BufferedImage bufKos = new BufferedImage(breite, hoehe, BufferedImage.TYPE_INT_RGB);
	/**
	 * One graphics context for the whole program: colour and stroke stay as the last call left
	 * them, which is why every drawing method sets both first.
	 */
	public static Graphics2D grBufKos = bufKos.createGraphics();
	/**
	 * User-coordinate window; the setters only accept xa < xe and ya < ye, which keeps the
	 * divisors in xPix and yPix nonzero.
	 */
	public static double xa = -10, xe = 10, ya = -10, ye = 10;
	static double dx = 1, dy = 1;
	static int rasterBreite = 5;
	static String xName = "x", yName = "y";

	static JPanel pnlKos = new JPanel() {
		private static final long serialVersionUID = 1L;
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			g.drawImage(bufKos, 0, 0, null);
		}
	};

	public JFrame kosFrame = new JFrame();

	public DrawKoSysAc(String titel) {
		kosFrame.setTitle(titel);
		kosFrame.setLocation(20, 20);
		JPanel pnlSteuerung = new JPanel();
		pnlSteuerung.add(new JLabel("xa xe"));
		pnlSteuerung.add(tfxBereich);
		pnlSteuerung.add(new JLabel("   ya ye"));
		pnlSteuerung.add(tfyBereich);
		pnlSteuerung.add(new JLabel("   dx dy"));
		pnlSteuerung.add(tfSkalierung);
		pnlSteuerung.add(new JLabel("   Achsen"));
		pnlSteuerung.add(tfAchsenBezeichnung);
		pnlSteuerung.add(new JLabel("   Raster"));
		// The int autoboxes to an Integer equal to the list item, so the combo box opens on the
		// current grid setting.
		comboBoxRaster.setSelectedItem(rasterBreite);
		pnlSteuerung.add(comboBoxRaster);
		pnlKos.setPreferredSize(new Dimension(breite, hoehe));
		kosFrame.add(pnlSteuerung, BorderLayout.NORTH);
		kosFrame.add(pnlKos, BorderLayout.CENTER);
		kosFrame.pack();
		zeichneKos();
	}

	/** ein ungueltiger Bereich (xa >= xe) laesst den bisherigen stehen */
	public static void setzeXBereich(double xVon, double xBis, boolean neuZeichnen) {
		if (xVon < xBis) {
			xa = xVon;
			xe = xBis;
			// The tick step follows the new range: -10..10 is 20 wide and gives dx = 2.
			dx = schrittweite(xe - xa);
		}
		// Runs even for a rejected range, so the field text falls back to the values still in
		// force.
		zeigeWerte(neuZeichnen);
	}

	public static void setzeYBereich(double yVon, double yBis, boolean neuZeichnen) {
		if (yVon < yBis) {
			ya = yVon;
			ye = yBis;
			dy = schrittweite(ye - ya);
		}
		zeigeWerte(neuZeichnen);
	}

	public static void setzeRasterBreite(int raster, boolean neuZeichnen) {
		rasterBreite = raster;
		comboBoxRaster.setSelectedItem(raster);
		if (neuZeichnen) zeichneKos();
	}

	public static void xBereichNeu() {
		double[] w = liesZahlen(tfxBereich);
		// Unparsable text yields NaN; min and max then stay NaN, NaN < NaN is false, and the old
		// range is kept.
		setzeXBereich(Math.min(w[0], w[1]), Math.max(w[0], w[1]), true);
	}

	public static void yBereichNeu() {
		double[] w = liesZahlen(tfyBereich);
		setzeYBereich(Math.min(w[0], w[1]), Math.max(w[0], w[1]), true);
	}

	/** hoechstens 200 Skalenstriche je Achse */
	public static void skalierungNeu() {
		double[] w = liesZahlen(tfSkalierung);
		// NaN fails the > 0 tests; the quotients cap the tick count, e.g. range 20 with step 0.05
		// needs 400 ticks and is rejected.
		if (w[0] > 0 && w[1] > 0 && (xe - xa) / w[0] <= 200 && (ye - ya) / w[1] <= 200) {
			dx = w[0];
			dy = w[1];
		}
		zeigeWerte(true);
	}

	public static void achsBeschriftungNeu() {
		// Exactly two whitespace-separated names are required; otherwise the old names are written
		// back into the field.
		String[] feld = tfAchsenBezeichnung.getText().trim().split("\\s+");
		if (feld.length == 2) {
			xName = feld[0];
			yName = feld[1];
		}
		tfAchsenBezeichnung.setText(xName + " " + yName);
		zeichneKos();
	}

	public static void rasterBreiteNeu() {
		rasterBreite = (Integer) comboBoxRaster.getSelectedItem();
		zeichneKos();
	}

	/** zeigt Bereiche und Skalierung in ihren Feldern, zeichnet neu, wenn neuZeichnen */
	static void zeigeWerte(boolean neuZeichnen) {
		tfxBereich.setText(zahlZuString(xa) + " " + zahlZuString(xe));
		tfyBereich.setText(zahlZuString(ya) + " " + zahlZuString(ye));
		tfSkalierung.setText(zahlZuString(dx) + " " + zahlZuString(dy));
		if (neuZeichnen) zeichneKos();
	}

	/** zwei Zahlen "a b" aus dem Feld, Dezimalkomma erlaubt; NaN, wenn es keine sind */
	static double[] liesZahlen(JTextField tf) {
		try {
			// Commas become points so 1,5 parses; a single word throws
			// ArrayIndexOutOfBoundsException and empty text NumberFormatException, both turned
			// into NaN.
			String[] feld = tf.getText().trim().replace(',', '.').split("\\s+");
			return new double[] {Double.parseDouble(feld[0]), Double.parseDouble(feld[1])};
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			return new double[] {Double.NaN, Double.NaN};
		}
	}

	/** 1, 2 oder 5 mal eine Zehnerpotenz, etwa ein Zehntel des Bereichs */
	static double schrittweite(double bereich) {
		// p is the power of ten at or below a tenth of the range and q the leading factor: range
		// 20 gives p = 1, q = 2, step 2; range 7 gives p = 0.1, q about 7, step 0.5.
		double p = Math.pow(10, Math.floor(Math.log10(bereich / 10)));
		double q = bereich / 10 / p;
		return (q < 2 ? 1 : q < 5 ? 2 : 5) * p;
	}

	/** hoechstens 6 gueltige Ziffern, Dezimalkomma */
	static String zahlZuString(double z) {
		// Rounding to 6 significant digits hides the error in k·dx: 3·0.1 = 0.30000000000000004
		// prints as 0,3, and 2.0 prints as 2.
		return BigDecimal.valueOf(z).round(new MathContext(6)).stripTrailingZeros().toPlainString().replace('.', ',');
	}

	/** loescht bufKos und zeichnet Raster, Achsen, Skalenstriche mit Zahlen und Achsennamen */
	public static void zeichneKos() {
		grBufKos.setColor(Color.WHITE);
		grBufKos.fillRect(0, 0, breite, hoehe);
		grBufKos.setStroke(new BasicStroke(1));
		grBufKos.setColor(new Color(225, 225, 225));
		// Grid lines sit at whole multiples of rx from the first one at or after xa, so the grid
		// stays aligned with 0: xa = -10, dx = 2, rasterBreite 5 gives lines every 0.4 from -10.
		double rx = dx / rasterBreite, ry = dy / rasterBreite;
		for (long k = (long) Math.ceil(xa / rx); k * rx <= xe; k++) grBufKos.drawLine(xPix(k * rx), 0, xPix(k * rx), hoehe);
		for (long k = (long) Math.ceil(ya / ry); k * ry <= ye; k++) grBufKos.drawLine(0, yPix(k * ry), breite, yPix(k * ry));
		// Clamping 0 into the range keeps each axis visible at the nearer edge when 0 lies
		// outside: xa = 2, xe = 8 puts the y axis at pixel 0.
		int x0 = xPix(Math.max(xa, Math.min(xe, 0))), y0 = yPix(Math.max(ya, Math.min(ye, 0)));
		grBufKos.setColor(Color.BLACK);
		grBufKos.drawLine(0, y0, breite, y0);
		grBufKos.drawLine(x0, 0, x0, hoehe);
		int yText = Math.min(y0 + 16, hoehe - 4), xText = Math.min(x0 + 6, breite - 50);
		for (long k = (long) Math.ceil(xa / dx); k * dx <= xe; k++) {
			grBufKos.drawLine(xPix(k * dx), y0 - 4, xPix(k * dx), y0 + 4);
			// k = 0 is the origin, left unlabeled on both axes.
			if (k != 0) grBufKos.drawString(zahlZuString(k * dx), xPix(k * dx) - 6, yText);
		}
		for (long k = (long) Math.ceil(ya / dy); k * dy <= ye; k++) {
			grBufKos.drawLine(x0 - 4, yPix(k * dy), x0 + 4, yPix(k * dy));
			if (k != 0) grBufKos.drawString(zahlZuString(k * dy), xText, yPix(k * dy) + 5);
		}
		grBufKos.setColor(Color.BLUE);
		int bName = grBufKos.getFontMetrics().stringWidth(yName);
		grBufKos.drawString(xName, breite - grBufKos.getFontMetrics().stringWidth(xName) - 4, Math.max(y0 - 8, 12));
		// The y name goes left of the y axis, or right of it when it would start before pixel 0.
		grBufKos.drawString(yName, x0 - bName - 6 >= 0 ? x0 - bName - 6 : x0 + 6, 14);
		zeichneNeu();
	} // end of zeichneKos

	public static void zeichneNeu() {
		pnlKos.repaint();
	}

	public static int xPix(double x) {
		// Linear map with xa at pixel 0 and xe at breite, rounded to nearest: x = 0 in -10..10
		// gives 400.
		return (int) Math.rint((x - xa) / (xe - xa) * breite);
	}

	public static int yPix(double y) {
		// y grows upward while pixel rows grow downward, so ye maps to row 0: y = 5 in -10..10
		// with hoehe 560 gives 140.
		return (int) Math.rint((ye - y) / (ye - ya) * hoehe);
	}

	public static double xUser(int xPix) {
		return xa + xPix * (xe - xa) / breite;
	}

	public void setzeLinienStil(float dicke, LinienArt art) {
		float[] muster = art == LinienArt.DASH ? new float[] {6, 4} : null;
		grBufKos.setStroke(new BasicStroke(dicke, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, muster, 0));
	}

	public void zeichneKreis2D(double x, double y, int radius, int randDicke, Color farbe, boolean gefuellt) {
		setzeLinienStil(randDicke, LinienArt.SOLID);
		grBufKos.setColor(farbe);
		// radius is in pixels, so the circle keeps its size whatever the ranges; only the centre
		// is a user point.
		if (gefuellt) grBufKos.fillOval(xPix(x) - radius, yPix(y) - radius, 2 * radius, 2 * radius);
		else grBufKos.drawOval(xPix(x) - radius, yPix(y) - radius, 2 * radius, 2 * radius);
		zeichneNeu();
	}

	public void zeichneKreuz2D(double x, double y, int groesse, int dicke, Color farbe) {
		setzeLinienStil(dicke, LinienArt.SOLID);
		grBufKos.setColor(farbe);
		grBufKos.drawLine(xPix(x) - groesse, yPix(y), xPix(x) + groesse, yPix(y));
		grBufKos.drawLine(xPix(x), yPix(y) - groesse, xPix(x), yPix(y) + groesse);
		zeichneNeu();
	}

	/** (x1|y1) und (x2|y2) sind gegenueberliegende Ecken */
	public void zeichneRechteck2D(double x1, double y1, double x2, double y2, float dicke, LinienArt art, Color farbe, boolean gefuellt) {
		setzeLinienStil(dicke, art);
		grBufKos.setColor(farbe);
		// Corners may come in any order and yPix reverses the y order, so min gives the top-left
		// pixel and abs the size.
		int x = Math.min(xPix(x1), xPix(x2)), y = Math.min(yPix(y1), yPix(y2));
		int b = Math.abs(xPix(x1) - xPix(x2)), h = Math.abs(yPix(y1) - yPix(y2));
		if (gefuellt) grBufKos.fillRect(x, y, b, h);
		else grBufKos.drawRect(x, y, b, h);
		zeichneNeu();
	}

	/** die Gerade y = m·x + b von xVon bis xBis */
	public void zeichneStrecke_m_b(double xVon, double xBis, double m, double b, float dicke, LinienArt art, Color farbe) {
		setzeLinienStil(dicke, art);
		grBufKos.setColor(farbe);
		grBufKos.drawLine(xPix(xVon), yPix(m * xVon + b), xPix(xBis), yPix(m * xBis + b));
		zeichneNeu();
	}
}

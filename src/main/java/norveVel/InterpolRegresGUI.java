/*
 * Swing window that fits functions to point data. liesDaten reads x/y pairs from the data table
 * window and sorts them by x. verarbeiteDaten then computes either an interpolation (Newton
 * polynomial or cubic splines, as decimals or exact fractions) or one of ten regression models,
 * and appends the formatted result to the text area. Data, coefficients and the flags
 * interpolBerechnet, exaktBerechnet and modellBerechnet sit in static fields, so the graph and the
 * value table evaluate the model of the last calculation rather than the current selection.
 * zeigeGrafik and erzeugeWertetabelleFx therefore refuse to run until a calculation has filled
 * datX.
 */
package norveVel;

import bigBruch.BigBruch;

import drawKoSys.DrawKoSysAc;

import formatiereDatenausgabe.DatenZuString;

import interpolationNewtSpline.InterpolTools;
import interpolationNewtSpline.SplineTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import polynomTools.PolynomTools;

import garteNo.LinReg;

import cydeFen.NonLinReg;

/**
 * Nearly all state is static, so anonymous listeners and static helpers share it without passing
 * an instance around.
 */
public class InterpolRegresGUI extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Appended to the window title in the constructor.
	 */
	private static final String VERSION = "V2.1  (C) Qx  06-2019 bis 02-2020";
	
	private JPanel contentPane;

	/**
	 * Builds a top strip of five titled panels (models, data, calculation, graphics, value table)
	 * with the result area below it. It ends by hooking into the graph window's controls and
	 * showing the data table.
	 */
	public InterpolRegresGUI() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(670, 420, 1041, 666);
		setTitle("Interpolation und Regression " + VERSION);
		
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));	
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		
		// LINE_AXIS places the panels left to right in the order of the add calls below.
		JPanel pnlAusgabesteuerung = new JPanel();			//oben
		contentPane.add(pnlAusgabesteuerung, BorderLayout.NORTH);
		pnlAusgabesteuerung.setPreferredSize(new Dimension(700, 120));
		pnlAusgabesteuerung.setLayout(new BoxLayout(pnlAusgabesteuerung, BoxLayout.LINE_AXIS));
		
	//Panel für AusgabeGroesse	

		JScrollPane scrollPaneAusgabe = new JScrollPane(taErgebnisse);//Center
		// taErgebnisse is a static field created at class load, so it already exists when the
		// scroll pane wraps it. Line wrap keeps long polynomial terms readable without horizontal
		// scrolling.
		contentPane.add(scrollPaneAusgabe, BorderLayout.CENTER);
		scrollPaneAusgabe.setViewportBorder(new TitledBorder(null, " Ergebnisse ", TitledBorder.LEADING, TitledBorder.TOP, null, Color.BLUE));
		taErgebnisse.setFont(new Font("Monospaced", Font.BOLD, 14));
		taErgebnisse.setLineWrap(true);
		taErgebnisse.setText("");
		
		//Panel für Modelle Interpolation / Regression
		
		JPanel pnlInterpolRegrModell = new JPanel();
		pnlInterpolRegrModell.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				"  " + "Modelle Interpolation / Regression" + " " + " ", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 255)));
		pnlInterpolRegrModell.setPreferredSize(new Dimension(230, 100));
		pnlInterpolRegrModell.setBackground(new Color(255, 245, 238));
		pnlAusgabesteuerung.add(pnlInterpolRegrModell);
		// Three rows: interpolation choice, regression choice, regression parameters n and g.
		pnlInterpolRegrModell.setLayout(new GridLayout(3, 0, 2, 5));
		
		JPanel pnlInterpol = new JPanel();	
		pnlInterpol.setLayout(new BoxLayout(pnlInterpol, BoxLayout.X_AXIS));
		pnlInterpol.setOpaque(false);
		pnlInterpolRegrModell.add(pnlInterpol);
		
		JPanel pnlRegression = new JPanel();	
		pnlRegression.setLayout(new BoxLayout(pnlRegression, BoxLayout.X_AXIS));
		pnlRegression.setOpaque(false);
		pnlInterpolRegrModell.add(pnlRegression);

		// Choosing interpolation disables the controls that only regression uses: second line,
		// polynomial degree and g.
		rdbtnInterpol = new JRadioButton("Interpolation");
		rdbtnInterpol.setOpaque(false);
		rdbtnInterpol.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				chckbx2teGerade.setEnabled(false);
				cmbBoxnPolyRegression.setEnabled(false);
				tfgRegression.setEnabled(false);
			}
		});
		pnlInterpol.add(rdbtnInterpol);
		rdbtnGruppe.add(rdbtnInterpol);
				
		// The entry order fixes the index tested elsewhere: 0 is the Newton polynomial, 1 is the
		// cubic splines.
		String[] modelInterpolFeld={"Newtonpolynom", "Kubische Splines"};
		comboBoxInterpolation.setBackground(new Color(255, 255, 224));	
		comboBoxInterpolation.setPreferredSize(new Dimension(180, 22));
		for(int i=0;i<modelInterpolFeld.length;i++)
			comboBoxInterpolation.addItem(modelInterpolFeld[i]);
		// Clicking the method list also selects the Interpolation button, so picking a method
		// switches the mode.
		comboBoxInterpolation.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				rdbtnInterpol.setSelected(true);
				cmbBoxnPolyRegression.setEnabled(false);
				tfgRegression.setEnabled(false);
			}
		});
		pnlInterpol.add(comboBoxInterpolation);

		rdbtnRegression = new JRadioButton("Regression");
		rdbtnRegression.setOpaque(false);
		rdbtnRegression.setSelected(true);
		// Selecting Regression resets the model to index 1 (m·x+b) and then sets the dependent
		// controls from that index.
		rdbtnRegression.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				comboBoxRegression.setSelectedIndex(1);
				cmbBoxnPolyRegression.setEnabled(comboBoxRegression.getSelectedIndex()==2);
				tfgRegression.setEnabled(comboBoxRegression.getSelectedIndex()>7);
				chckbx2teGerade.setEnabled(true);
			}
		});
		pnlRegression.add(rdbtnRegression);
		rdbtnGruppe.add(rdbtnRegression);
		
		// The entry index is the model number used by verarbeiteDaten, zeichnePolynomGraphen, fkt
		// and sFunktionswert: 0 line through origin, 1 line, 2 polynomial of degree n, 3
		// exponential, 4 logarithmic, 5 power, 6 and 7 rational, 8 logistic with given g, 9
		// logistic with fitted g. sMul is the middle dot.
		String[] modelRegressionFeld={"m" + sMul + "x  linear (Ursprung)", "m" + sMul + "x+b  linear", 
			"ax^n+bx^(n-1)+ ... polynomial", "a" + sMul + "e^(k" + sMul + "x) exponentiell",
			"a+c" + sMul + "ln(x) logarithmisch", "a" + sMul + "x^c potenz(geometrisch)",
			"1/(a" + sMul + "x+c) gebr.rat.", "x/(a" + sMul + "x+c) gebr.rat.2", "g/[1+a" + sMul + "e^(d" + sMul + "x)]; g bekannt",
			"dito,aber g unbekannt;logistisch"};
		comboBoxRegression.setBackground(new Color(255, 255, 224));	
		comboBoxRegression.setPreferredSize(new Dimension(180, 22));
		for(int i=0;i<modelRegressionFeld.length;i++)
			comboBoxRegression.addItem(modelRegressionFeld[i]);
		// On each selection: n is enabled only for the polynomial (2), g only for logistic with
		// known g (8), the second line only for the two linear models (0 and 1). The Regression
		// button is also selected.
		comboBoxRegression.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rdbtnRegression.setSelected(true);
				cmbBoxnPolyRegression.setEnabled(comboBoxRegression.getSelectedIndex()==2);
				tfgRegression.setEnabled(comboBoxRegression.getSelectedIndex()==8);
				if(comboBoxRegression.getSelectedIndex()<2) chckbx2teGerade.setEnabled(true);
				else chckbx2teGerade.setEnabled(false);
			}
		});
		// Set after the listener is attached, so the listener runs once and the initial enabled
		// states of n, g and the second-line box match m·x+b.
		comboBoxRegression.setSelectedIndex(1);
		pnlRegression.add(comboBoxRegression);
		
		
		JPanel pnlRegressionsVar = new JPanel();
		pnlRegressionsVar.setOpaque(false);
		pnlInterpolRegrModell.add(pnlRegressionsVar);
		
		JLabel lblnPolyRegression = new JLabel(" Regression:           n" + " = ");
		pnlRegressionsVar.add(lblnPolyRegression);
		cmbBoxnPolyRegression.setBackground(new Color(255, 255, 224));	
		cmbBoxnPolyRegression.setPreferredSize(new Dimension(38, 22));
		// Stores degrees 2 to 9, so the degree equals the selected index plus 2, as computed in
		// verarbeiteDaten.
		for(int i=2;i<10;i++) cmbBoxnPolyRegression.addItem(i);
		cmbBoxnPolyRegression.setSelectedIndex(0);
		pnlRegressionsVar.add(cmbBoxnPolyRegression);
		
		JLabel lblgRegression = new JLabel("        g" + " = ");
		pnlRegressionsVar.add(lblgRegression);
		// Initial text 2000 (from the field declaration) is the default g read by model 8.
		tfgRegression.setPreferredSize(new Dimension(50, 20));
		tfgRegression.setFont(new Font("Arial", Font.BOLD, 13));
		pnlRegressionsVar.add(tfgRegression);
		
		JPanel pnlDatenEingabe = new JPanel();													//Daten
		pnlDatenEingabe.setPreferredSize(new Dimension(10, 100));
		pnlDatenEingabe.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "  "+"Daten"+"  ", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 255)));
		pnlDatenEingabe.setBackground(new Color(240,255,255));
		pnlAusgabesteuerung.add(pnlDatenEingabe);
			
		JButton btnDatenTabelle = new JButton();
		btnDatenTabelle.setIcon(new ImageIcon(InterpolRegresGUI.class.getResource("/interpolation/icons/tabelle 24x24.png")));
		btnDatenTabelle.setPreferredSize(new Dimension(30, 30));
		btnDatenTabelle.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		btnDatenTabelle.setToolTipText("Zeige Datentabelle");
		btnDatenTabelle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only makes the table window visible again; liesDaten reads the points from it
				// later.
				tabelleInterpol.pktFrame.setVisible(true);
			}
		});
		pnlDatenEingabe.add(btnDatenTabelle);
		
		JPanel pnlBerechnePolynome = new JPanel();									//Funktionsterme
		pnlBerechnePolynome.setPreferredSize(new Dimension(80, 100));
		pnlBerechnePolynome.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "  "+"Funktionsterme  berechnen"+"  ", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 255)));
		pnlBerechnePolynome.setBackground(new Color(255, 250, 240));
		pnlAusgabesteuerung.add(pnlBerechnePolynome);		
		pnlBerechnePolynome.setLayout(new BoxLayout(pnlBerechnePolynome, BoxLayout.X_AXIS));
			
		JPanel pnlGenauigkeit = new JPanel();											//Matrix, Nachkommastellen
		pnlGenauigkeit.setOpaque(false);
		pnlGenauigkeit.setPreferredSize(new Dimension(120, 90));
		pnlGenauigkeit.setBackground(new Color(240,248,255));
		pnlBerechnePolynome.add(pnlGenauigkeit);
		pnlGenauigkeit.setLayout(new GridLayout(0, 1, 2, 0));
		
		chckbxMitMatrixausgabe.setPreferredSize(new Dimension(120, 25));
		chckbxMitMatrixausgabe.setFont(new Font("Arial", Font.BOLD, 11));
		chckbxMitMatrixausgabe.setOpaque(false);
		pnlGenauigkeit.add(chckbxMitMatrixausgabe);
		
		chckbxExakteBrueche.setPreferredSize(new Dimension(120, 25));
		chckbxExakteBrueche.setFont(new Font("Arial", Font.BOLD, 11));
		chckbxExakteBrueche.setOpaque(false);
		// Exact fractions replace decimal output, so the decimal-places selector is disabled while
		// this is checked. nkStellen keeps its value and is still passed to brDoubleWert when
		// fractions are turned into doubles for drawing.
		chckbxExakteBrueche.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				if(chckbxExakteBrueche.isSelected()) 
					comboBoxNackommastellen.setEnabled(false);
				else
					comboBoxNackommastellen.setEnabled(true);
			}
		});
		pnlGenauigkeit.add(chckbxExakteBrueche);
		
		comboBoxNackommastellen.setPreferredSize(new Dimension(120, 18));
		comboBoxNackommastellen.setFont(new Font("Arial", Font.BOLD, 12));
		comboBoxNackommastellen.setBackground(new Color(230, 230, 250));
		// Items for 0 to 16 places, so the selected index equals the number of places; the default
		// is 5.
		for(int i=0;i<17;i++) comboBoxNackommastellen.addItem(Integer.toString(i)+ " Nachkommastellen");
		comboBoxNackommastellen.setSelectedIndex(5);
		// The listener is added only after the preselection, so nkStellen must be taken from the
		// combo here once.
		nkStellen=comboBoxNackommastellen.getSelectedIndex();
		comboBoxNackommastellen.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
		    	nkStellen = comboBoxNackommastellen.getSelectedIndex();
		    }
		});
		pnlGenauigkeit.add(comboBoxNackommastellen);
		
		JPanel pnlBerechne = new JPanel();
		pnlBerechnePolynome.add(pnlBerechne);
		pnlBerechne.setMinimumSize(new Dimension(100, 50));
		pnlBerechne.setOpaque(false);
		pnlBerechne.setPreferredSize(new Dimension(40, 90));
		
		JButton btnBerechne = new JButton();									//Button: ok
		btnBerechne.setBackground(new Color(176, 224, 230));				
		btnBerechne.setToolTipText("Starte Berechnung");
		btnBerechne.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		btnBerechne.setIcon(new ImageIcon(InterpolRegresGUI.class.getResource("/interpolation/icons/ok 45x28.png")));
		btnBerechne.setFont(new Font("Arial", Font.BOLD, 11));
		btnBerechne.setPreferredSize(new Dimension(52, 36));
		btnBerechne.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Runs synchronously on the event thread: read data, then compute and print.
				berechneFunktionsterme();
			}
		});
		pnlBerechne.add(btnBerechne);

		
		JPanel pnlGrafikZeigen = new JPanel();									//Grafik
		pnlGrafikZeigen.setPreferredSize(new Dimension(50, 100));
		pnlGrafikZeigen.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "  "+"Grafik"+"  ", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 255)));
		pnlGrafikZeigen.setBackground(new Color(240,255,255));
		pnlGrafikZeigen.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		pnlAusgabesteuerung.add(pnlGrafikZeigen);
		
		JButton btnZeigeGrafik = new JButton();									//Button Grafik zeichnen
		btnZeigeGrafik.setOpaque(false);	
		btnZeigeGrafik.setToolTipText("Zeige Grafik");
		btnZeigeGrafik.setIcon(new ImageIcon(InterpolRegresGUI.class.getResource("/interpolation/icons/PkteGrf 24x24.png")));
		btnZeigeGrafik.setPreferredSize(new Dimension(30, 30));
		btnZeigeGrafik.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		btnZeigeGrafik.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				zeigeGrafik();
			}
		});
		
		pnlGrafikZeigen.add(btnZeigeGrafik);
																//Ab hier: Auswahl: 2te Gerade, Schwerpunkt, Fehlerquadrate
		chckbx2teGerade.setOpaque(false);
		// These three boxes are read only at drawing time in zeichneDaten and
		// zeichnePolynomGraphen, so toggling them takes effect on the next redraw without
		// recalculating.
		pnlGrafikZeigen.add(chckbx2teGerade);
		
		chckbxSchwerpunkt.setOpaque(false);
		pnlGrafikZeigen.add(chckbxSchwerpunkt);
		
		chckbxFehlerquadrate.setOpaque(false);
		pnlGrafikZeigen.add(chckbxFehlerquadrate);
		
		
		JPanel pnlWertetabelle = new JPanel();							//Wertetabelle
		pnlWertetabelle.setPreferredSize(new Dimension(100, 100));
		pnlWertetabelle.setBackground(new Color(255, 248, 220));
		pnlWertetabelle.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, new Color(255, 255, 255), new Color(160, 160, 160)),
				"  "+"Wertetabelle"+"  ", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 255)));
		pnlAusgabesteuerung.add(pnlWertetabelle);

		JPanel pnlWertetab1 = new JPanel();
		pnlWertetab1.setPreferredSize(new Dimension(70, 100));
		pnlWertetab1.setOpaque(false);
		pnlWertetabelle.add(pnlWertetab1);
		
		JPanel pnlWertetab2 = new JPanel();
		pnlWertetab2.setPreferredSize(new Dimension(70, 100));
		pnlWertetab2.setOpaque(false);
		pnlWertetabelle.add(pnlWertetab2);
		
		// The first field to the right expects two numbers "xa xe" separated by spaces; the second
		// expects the step Δx.
		JLabel lblWertetab1 = new JLabel("xa  xe");
		lblWertetab1.setPreferredSize(new Dimension(70, 20));
		pnlWertetab1.add(lblWertetab1);
		
		JLabel lblWertetab2 = new JLabel(sDelta + " x");
		lblWertetab2.setPreferredSize(new Dimension(70, 20));
		pnlWertetab1.add(lblWertetab2);
		
		tfxBereich.setPreferredSize(new Dimension(70, 20));
		pnlWertetab2.add(tfxBereich);
		
		tfxDelta.setPreferredSize(new Dimension(70, 20));
		pnlWertetab2.add(tfxDelta);
		
		JButton btnWerteTabelle = new JButton();									//Button
		btnWerteTabelle.setPreferredSize(new Dimension(30, 30));
		btnWerteTabelle.setIcon(new ImageIcon(InterpolRegresGUI.class.getResource("/interpolation/icons/pktTabelle 24x24.png")));
		btnWerteTabelle.setToolTipText("Zeige Wertetabelle");	
		btnWerteTabelle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				erzeugeWertetabelleFx();
			}
		});
		pnlWertetab1.add(btnWerteTabelle);
		
		
		// Must run after the fields are set up; it hooks into DrawKoSysAc's static controls so the
		// graph window can redraw the data itself.
		registriereGrafikListeners();
		initDatenTabelle();
	}
	
	/**
	 * Each listener lets DrawKoSysAc re-read one of its inputs and then, if the last read was
	 * valid, paints curve and points over the new axes. The bufKos check skips the text-field
	 * updates until the graph buffer exists; the raster listener has no such check.
	 */
	void registriereGrafikListeners() {
		DrawKoSysAc.tfxBereich.addFocusListener(new FocusAdapter() {		
			public void focusLost(FocusEvent e) {
				if(DrawKoSysAc.bufKos!=null) {
					DrawKoSysAc.xBereichNeu();
					if(datenOK) zeichneDaten();
				}
			}
		});
		
		DrawKoSysAc.tfyBereich.addFocusListener(new FocusAdapter() {		
			public void focusLost(FocusEvent e) {
				if(DrawKoSysAc.bufKos!=null) {
					DrawKoSysAc.yBereichNeu();
					if(datenOK) zeichneDaten();
				}
			}
		});
		
		DrawKoSysAc.tfSkalierung.addFocusListener(new FocusAdapter() {		
			public void focusLost(FocusEvent e) {
				if(DrawKoSysAc.bufKos!=null) {
					DrawKoSysAc.skalierungNeu();
					if(datenOK) zeichneDaten();
				}
			}
		});
		
		DrawKoSysAc.tfAchsenBezeichnung.addFocusListener(new FocusAdapter() {		
			public void focusLost(FocusEvent e) {
				if(DrawKoSysAc.bufKos!=null) {
					DrawKoSysAc.achsBeschriftungNeu();
					if(datenOK) zeichneDaten();
				}
			}
		});
		
		DrawKoSysAc.comboBoxRaster.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				DrawKoSysAc.rasterBreiteNeu();
				if(datenOK) zeichneDaten();
			}
		});
	}
	
	/**
	 * Opens the data table at startup so points can be entered straight away.
	 */
	void initDatenTabelle() {
		tabelleInterpol.pktFrame.setVisible(true);
		tabelleInterpol.pktFrame.setTitle(titelDatenTabelle);
	}

	/**
	 * Static so static helpers can report errors; a null parent gives a dialog not tied to this
	 * frame.
	 */
	static void fehlerMeldung(String sErr) {
		JOptionPane.showMessageDialog(null, sErr);
	}
		
	/**
	 * Computation happens only if reading passed the size checks.
	 */
	void berechneFunktionsterme() {
		liesDaten();
		if(datenOK) verarbeiteDaten();
	}
	
	/**
	 * datX is cleared first, so a failed read leaves zeigeGrafik and erzeugeWertetabelleFx
	 * refusing with "Noch keine Daten"; their checks use ||, so a null datX is enough.
	 */
	void liesDaten() {
		datenOK=true;
		datX=null;		//bis die neuen Daten gelesen sind
		// The count comes from datXList, and datYList is read with the same indices, so both lists
		// need at least anzDaten entries.
		tabelleInterpol.punkteListeAuswerten();
		anzDaten=tabelleInterpol.datXList.size();	//anzDaten ist global
		if(anzDaten==0) {
			fehlerMeldung("Punkteliste leer !");
			datenOK=false;
			return;
		}
			
		// The empty case is tested first only to give its own message; fewer than 3 pairs are
		// rejected as well.
		if(anzDaten<3) {
			fehlerMeldung("Mindestens 3 Datenpaare erforderlich !");
			datenOK=false;
			return;
		}		

		datX = new double[anzDaten];
		datY = new double[anzDaten];
		for(int i=0;i<anzDaten;i++) {
			datX[i]=tabelleInterpol.datXList.get(i);
			datY[i]=tabelleInterpol.datYList.get(i);
		}
		// Bubble sort, ascending by x, with y swapped alongside so pairs stay together. Example x
		// = 3,1,2 with y = a,b,c: pass 1 gives 1,3,2 / b,a,c; pass 2 gives 1,2,3 / b,c,a. Only
		// strict < swaps, so equal x keep their input order. Splines, the segment search in
		// sFunktionswert and zeichneSplines depend on this order.
		for(int i=1; i<anzDaten; i++) {
			for(int k=anzDaten-1; k>=i; k--) {
				if(datX[k] < datX[k-1]) {              //swap
					double temp = datX[k];
					   datX[k] = datX[k-1];  datX[k-1] = temp;
					     temp = datY[k];
					   datY[k] = datY[k-1];  datY[k-1] = temp;
				}
			}
		}
		// The centroid is printed in verarbeiteDaten and drawn as a cross when Schwerpunkt is
		// checked.
		sP = LinReg.schwerpunkt(datX, datY);		
	}	
	
	/**
	 * Appends the data, the centroid and then the chosen model's terms to the result area. The
	 * flags for graph and table are recorded before the switch, from the current selections.
	 */
	static void verarbeiteDaten() {
		taErgebnisse.append(DatenZuString.tabelleXYzuString("Daten:", datX, datY, nkStellen));
		taErgebnisse.append(DatenZuString.punktZuString("Schwerpunkt S", sP, nkStellen)+"\n");
		// The tool classes format with their own static precision, so it is pushed to them before
		// any output.
		SplineTools.setNkStellen(nkStellen);
		InterpolTools.setNkStellen(nkStellen);
		interpolBerechnet = rdbtnInterpol.isSelected();
		exaktBerechnet = chckbxExakteBrueche.isSelected();
		// Holds the index within whichever list is active, so 0 and 1 mean different models
		// depending on interpolBerechnet.
		modellBerechnet = interpolBerechnet ? comboBoxInterpolation.getSelectedIndex() : comboBoxRegression.getSelectedIndex();
		if(rdbtnInterpol.isSelected()) {
			switch (comboBoxInterpolation.getSelectedIndex()) {
			// The exact branch fills only loesVekBr; drawing and the value table take this path
			// through exaktBerechnet.
			case 0 : if(chckbxExakteBrueche.isSelected()) {
						loesVekBr   = InterpolTools.interpolNewtonBruch(datX, datY);
						taErgebnisse.append("Newtonsches Interpolationspolynom in Bruchdarstellung:\n");
						taErgebnisse.append("y = " + InterpolTools.sInterpolBr(loesVekBr, datX, true) + "\n");
					 } else {//Dezimaldarstellung
						loesVekNew   = InterpolTools.interpolNewton(datX, datY);
						taErgebnisse.append("Newtonsches Interpolationspolynom (" + anzDaten + " Datenpaare):\n");
						taErgebnisse.append("y = " + InterpolTools.sInterpol(loesVekNew, datX, true) + "\n");
						// The copy keeps loesVekNew in Newton form for fkt and sFunktionswert,
						// whatever interpolNewtonZuNormal does with the array it receives.
						double[] koeff=loesVekNew.clone();
						normalPoly=InterpolTools.interpolNewtonZuNormal(koeff,datX);
						taErgebnisse.append("  = " + InterpolTools.sInterpol(normalPoly, datX, false) + "\n");
					}
					// Newton coefficients come without a system of equations, so instead of a
					// matrix a dialog says none exists.
					if(chckbxMitMatrixausgabe.isSelected()) 
						JOptionPane.showMessageDialog(null, "keine Matrix vorhanden (direkte Berechnung) !");
					break;
			case 1:	if(chckbxExakteBrueche.isSelected()) {
						// Both forms are computed: the fractions feed the text and the exact value
						// table, while zeichneSplines and fkt draw from the double splines.
						kubSplineBr   = SplineTools.splinePolynomeBr(datX, datY);
						kubSpline = SplineTools.splinePolynome(datX, datY);	//fuer Grafik und fkt
						taErgebnisse.append("Die kubischen Spline-Polynome in Bruchdarstellung:\n");
						taErgebnisse.append(SplineTools.sKubSplineBr(kubSplineBr, datX, datY) + "\n");
					} else {
						kubSpline = SplineTools.splinePolynome(datX, datY);
						taErgebnisse.append("Die kubischen Spline-Polynome (" + anzDaten + " Datenpaare):\n");
						taErgebnisse.append(SplineTools.sKubSpline(kubSpline, datX, datY)+ "\n");
					}
					if(chckbxMitMatrixausgabe.isSelected())
						taErgebnisse.append(SplineTools.getMatrixString());
					break;
			}
		} else { //Regression
			switch (comboBoxRegression.getSelectedIndex()) {
			// Read here as: [0] slope of Gerade1, [1] slope of Gerade2, [2] r, [3] and [4] the
			// squared-deviation sums of the two lines.
			case 0 : mRegr0 = LinReg.linReg0(datX, datY);    //Ausgabe regressionsart0
 					taErgebnisse.append("Lineare Regression (Ursprungsgerade):\n");
				 	taErgebnisse.append("Gerade1:  y = " + DatenZuString.doubleZuFormatStr(mRegr0[0],3,nkStellen)
				 			+ " " + sMul + " x" + "       Summe quadr.Abweichungen: "
				 			+DatenZuString.formatStr(mRegr0[3],nkStellen)+"\n");
				 	taErgebnisse.append("Gerade2:  y = " + DatenZuString.doubleZuFormatStr(mRegr0[1],3,nkStellen)
			 			+ " " + sMul + " x" + "       Summe quadr.Abweichungen: "
			 			+DatenZuString.formatStr(mRegr0[4],nkStellen)+"\n");					
					taErgebnisse.append("Korrelationskoeffizient:  r = " + DatenZuString.formatStr(mRegr0[2],nkStellen)+"\n");
					break;
			// Read here as: [0],[1] intercept and slope of Gerade1, [2],[3] those of Gerade2, [4]
			// r, [5],[6] the two squared-deviation sums. g1 and g2 pass the pairs in the order
			// {intercept, slope}.
			case 1 : {
				linRegVek=LinReg.linReg(datX, datY);
				 	taErgebnisse.append("Lineare Regression:\n");
				 	double[] g1 = new double[] { linRegVek[0], linRegVek[1] };
				 	double[] g2 = new double[] { linRegVek[2], linRegVek[3] };
				 	taErgebnisse.append(DatenZuString.polKoeffZuString("Gerade1:  y", g1, 0, 1, 0, nkStellen)
				 			+"          Summe quadr.Abweichungen: "
				 			+ DatenZuString.formatStr(linRegVek[5],nkStellen)+"\n");
				 	taErgebnisse.append(DatenZuString.polKoeffZuString("Gerade2:  y", g2, 0, 1, 0, nkStellen)
				 			+"          Summe quadr.Abweichungen: "
				 			+ DatenZuString.formatStr(linRegVek[6],nkStellen)+"\n");			
					taErgebnisse.append("Korrelationskoeffizient:  r = " + DatenZuString.formatStr(linRegVek[4],nkStellen)+"\n");
					break;
			}
			case 2 : 
					// Degree from index: index 0 gives 2, index 7 gives 9. If the fit throws, the
					// message is shown and break skips the correlation line.
					int nPoly=cmbBoxnPolyRegression.getSelectedIndex()+2;
					ergPoly=new double[nPoly+1];
					try { ergPoly = NonLinReg.regressionPoly(datX, datY, nPoly, true);
					} catch (Exception e) { fehlerMeldung(e.getMessage()); break; }
					taErgebnisse.append(DatenZuString.polKoeffZuString("p" + nPoly + "(x)", ergPoly, 0, nPoly, 0, nkStellen)+"\n");
					taErgebnisse.append("Korrelationskoeffizient:  r = " +
							DatenZuString.formatStr(NonLinReg.korrelKoeffPoly(datX, datY, ergPoly), nkStellen)+"\n");
					break;
			// For models 3 to 7 a failure is only printed to the console. The correlation line is
			// appended after the try and reads the static NonLinReg.korrelKoeffNonLinReg.
			case 3 : 
				try {
					a_k =NonLinReg.expReg(datX, datY);
					String sa = DatenZuString.doubleZuFormatStr(a_k[0],0,nkStellen);
					String sk = DatenZuString.doubleZuFormatStr(a_k[1],0,nkStellen);
					taErgebnisse.append("y = " + sa  + sMul + "e^(" + sk + sMul + "x) \n");
				} catch (Exception e) { System.out.println(e.getMessage()); }
				taErgebnisse.append("Korrelationskoeffizient:  r = " + DatenZuString.formatStr(NonLinReg.korrelKoeffNonLinReg,nkStellen)+"\n");
				break;
			case 4 : 
				try {
					a_c =NonLinReg.logReg(datX, datY);
					String sa = DatenZuString.doubleZuFormatStr(a_c[0],0,nkStellen);
					String sc = DatenZuString.doubleZuFormatStr(a_c[1],0,nkStellen);
					taErgebnisse.append("y = " + sa  + " + " + sc + sMul + "ln(x) \n");
				} catch (Exception e) { System.out.println(e.getMessage()); }
				taErgebnisse.append("Korrelationskoeffizient:  r = " + DatenZuString.formatStr(NonLinReg.korrelKoeffNonLinReg,nkStellen)+"\n");
				break;			
			case 5 : 
				try {
					a_c =NonLinReg.potenzReg(datX, datY);
					String sa = DatenZuString.doubleZuFormatStr(a_c[0],0,nkStellen);
					String sc = DatenZuString.doubleZuFormatStr(a_c[1],0,nkStellen);
					taErgebnisse.append("y = " + sa  + sMul + " x^" + sc + "\n");
				} catch (Exception e) { System.out.println(e.getMessage()); }
				taErgebnisse.append("Korrelationskoeffizient:  r = " + DatenZuString.formatStr(NonLinReg.korrelKoeffNonLinReg,nkStellen)+"\n");
				break;
			// The constant is printed as its absolute value with its own sign: a_c = {-2, 0.5}
			// gives the form 1 / (sc· x - sa) with sa formatted from 2.
			case 6 : 
				try {
					a_c =NonLinReg.gebrRatioReg(datX, datY);
					String sa = DatenZuString.doubleZuFormatStr(Math.abs(a_c[0]),0,nkStellen);
					String sc = DatenZuString.doubleZuFormatStr(a_c[1],0,nkStellen);
					String vz = "+ ";
					if(a_c[0]<0.0) vz = "- ";
					taErgebnisse.append("y = 1 / ("  + sc + sMul + " x " + vz + sa + ") \n");
				} catch (Exception e) { System.out.println(e.getMessage()); }
				taErgebnisse.append("Korrelationskoeffizient:  r = " + DatenZuString.formatStr(NonLinReg.korrelKoeffNonLinReg,nkStellen)+"\n");
				break;
			case 7 : 
				try {
					a_c =NonLinReg.gebrRatio2Reg(datX, datY);
					String sa = DatenZuString.doubleZuFormatStr(Math.abs(a_c[0]),0,nkStellen);
					String sc = DatenZuString.doubleZuFormatStr(a_c[1],0,nkStellen);
					String vz = "+ ";
					if(a_c[0]<0.0) vz = "- ";
					taErgebnisse.append("y = x / (" + sc + sMul + " x " + vz + sa + ") \n");
				} catch (Exception e) { System.out.println(e.getMessage()); }
				taErgebnisse.append("Korrelationskoeffizient:  r = " + DatenZuString.formatStr(NonLinReg.korrelKoeffNonLinReg,nkStellen)+"\n");
				break;
			// sg first holds the g from the field, then the fitted a_d[2] replaces it. The line
			// therefore shows g as returned in the result array {a, d, g}, the same layout fkt
			// uses.
			case 8 : {
					double g = tfgRegression.getValue();
					String sg = DatenZuString.doubleZuFormatStr(g,0,5);
					try {
						a_d =NonLinReg.logistischReg(datX, datY, g);
						String sa = DatenZuString.doubleZuFormatStr(a_d[0],0,nkStellen);
						String sd = DatenZuString.doubleZuFormatStr(a_d[1],0,nkStellen);
						sg = DatenZuString.doubleZuFormatStr(a_d[2],0,nkStellen);
						taErgebnisse.append("y = " + sg + " / [ 1 + " + sa + sMul + " e^(" + sd + sMul +"x) ] \n");
					} catch (Exception e) { System.out.println(e.getMessage()); }
					break;
			}
			// Here the field is not read; the fit returns all three parameters.
			case 9 : try {
					a_d =NonLinReg.logistischReg2(datX, datY);
					String sa = DatenZuString.doubleZuFormatStr(a_d[0],0,nkStellen);
					String sd = DatenZuString.doubleZuFormatStr(a_d[1],0,nkStellen);
					String sg = DatenZuString.doubleZuFormatStr(a_d[2],0,nkStellen);
					taErgebnisse.append("y = " + sg + " / [ 1 + " + sa + sMul + " e^(" + sd + sMul +"x) ] \n");
				} catch (Exception e) { System.out.println(e.getMessage()); }
				break;
			}
		}
		// The area is never cleared between runs, so a blank line separates successive results.
		taErgebnisse.append("\n");
	}
	
	/**
	 * Each call rebuilds the axis range from the data before drawing the axes, then the curve and
	 * points.
	 */
	static void zeigeGrafik() {
		if(datX==null || datY==null) 
			fehlerMeldung("Noch keine Daten berechnet !");
		else 
		{				
			definiereGrafikFenster();
			DrawKoSysAc.zeichneKos();
			zeichneDaten();
		}
	}
	
	/**
	 * The curve is drawn first so the red data points lie on top; the optional centroid cross is
	 * one unit larger in radius and border.
	 */
	static void zeichneDaten() {
		zeichnePolynomGraphen();
		zeichneDatenpunkte();
		if(chckbxSchwerpunkt.isSelected()) drawKos.zeichneKreuz2D(sP[0], sP[1],1+radiusPunkte, 1+randDickePunkte, Color.MAGENTA);
		drawKos.kosFrame.setVisible(true);
	}
	
	/**
	 * Works on sorted copies, so datX and datY keep their paired order. Each range grows by 30% on
	 * both sides: x from 1 to 5 gives dx = 4, so xmin = -0.2 and xmax = 6.2.
	 */
	static void definiereGrafikFenster() {
		double dx,dy;
		double[] sortX=datX.clone();
		Arrays.sort(sortX);
		xmin=sortX[0];
		xmax=sortX[anzDaten-1];
		double[] sortY=datY.clone();
		Arrays.sort(sortY);
		ymin=sortY[0];
		ymax=sortY[anzDaten-1];
		
		dx = Math.abs(xmax-xmin);
		dy = Math.abs(ymax-ymin);
		
		xmin -= 0.3*dx;			//Bereich um 30% erweitern
		xmax += 0.3*dx;
		ymin -= 0.3*dy;
		ymax += 0.3*dy;
		
		DrawKoSysAc.setzeRasterBreite(5, false);
		DrawKoSysAc.setzeXBereich(Math.min(xmin, xmax), Math.max(xmin, xmax), false);
		DrawKoSysAc.setzeYBereich(Math.min(ymin, ymax), Math.max(ymin, ymax), false);
	}
	
	/**
	 * Radius and border passed to zeichneKreis2D for data points; the centroid cross adds one to
	 * each.
	 */
	static int radiusPunkte = 3;
	static int randDickePunkte = 1;
	static void zeichneDatenpunkte() {				 //zeichne:  datX/datY rot
		for (int i = 0; i < anzDaten; i++) drawKos.zeichneKreis2D(datX[i], datY[i],radiusPunkte, randDickePunkte, Color.RED, false);
	}
	
	/**
	 * For regression, xmin and xmax are overwritten with the visible axis range, so lines and
	 * curves span the whole window. Interpolation uses whatever these shared fields last held: the
	 * data range from definiereGrafikFenster after zeigeGrafik, or the axis range after a
	 * regression was drawn.
	 */
	static void zeichnePolynomGraphen() {
		Color colRegr = Color.BLUE, colReg2 = green;
		Color colRechteck = Color.BLUE;
		Color colRechteck2 = green;
		if(interpolBerechnet) {
			if(modellBerechnet==0) {
				zeichneNewtonInterpol();
			} else if(modellBerechnet==1) {
				zeichneSplines();
			}
		} else {
			xmin=DrawKoSysAc.xa;
			xmax=DrawKoSysAc.xe;
			switch(modellBerechnet) {			
			// Squares against the second line use the horizontal deviation. xi is the x on y =
			// m2·x at height datY[i], and the square's other corner is (xi, y + (x − xi)). Example
			// point (2,3) with m2 = 1: xi = 3, corner (3,2), side 1.
			case 0 : if(chckbx2teGerade.isSelected() && chckbxFehlerquadrate.isSelected()) {
					for(int i=0;i<datX.length;i++) {
						double xi =datY[i]/mRegr0[1];	//x-Wert von y auf zweiter Geraden
						drawKos.zeichneRechteck2D(datX[i], datY[i], xi, (-xi + datX[i]) + datY[i], 1.5f, DrawKoSysAc.LinienArt.DASH, colRechteck2, false);
					}
				}
				if(chckbx2teGerade.isSelected()) drawKos.zeichneStrecke_m_b(xmin, xmax, mRegr0[1], 0, 1.5f, DrawKoSysAc.LinienArt.SOLID, colReg2);
				// Squares against the first line use the vertical deviation, offset in both
				// directions by fxi − y. Example point (2,3) with slope 1: fxi = 2, corner (1,2).
				if(chckbxFehlerquadrate.isSelected()) {
					for(int i=0;i<datX.length;i++) {
						double fxi=mRegr0[0]*datX[i];
						drawKos.zeichneRechteck2D(datX[i], datY[i], datX[i]+(fxi-datY[i]),fxi, 1.5f, DrawKoSysAc.LinienArt.DASH, colRechteck, false);
					}
				}
				drawKos.zeichneStrecke_m_b(xmin, xmax, mRegr0[0], 0, 1.5f, DrawKoSysAc.LinienArt.SOLID, colRegr);
				break;
			
			// Same as the origin case, but xi is solved from y = b2 + m2·x, giving xi = (y −
			// b2)/m2.
			case 1 : if(chckbx2teGerade.isSelected()) {
				if(chckbxFehlerquadrate.isSelected()) {
					for(int i=0;i<datX.length;i++) {
						double xi =(datY[i]-linRegVek[2])/linRegVek[3];	//x-Wert von y auf zweiter Geraden
						drawKos.zeichneRechteck2D(datX[i], datY[i], xi, (-xi + datX[i]) + datY[i], 1.5f, DrawKoSysAc.LinienArt.DASH, colRechteck2, false);
					}
				}
				drawKos.zeichneStrecke_m_b(xmin, xmax, linRegVek[3], linRegVek[2], 1.5f, DrawKoSysAc.LinienArt.SOLID, colReg2);							
				}
				if(chckbxFehlerquadrate.isSelected()) {
					for(int i=0;i<datX.length;i++) {
						double fxi=linRegVek[0]+linRegVek[1]*datX[i];
						drawKos.zeichneRechteck2D(datX[i], datY[i], datX[i]+(fxi-datY[i]),fxi, 1.5f, DrawKoSysAc.LinienArt.DASH, colRechteck, false);
					}
				}
				drawKos.zeichneStrecke_m_b(xmin, xmax, linRegVek[1], linRegVek[0], 1.5f, DrawKoSysAc.LinienArt.SOLID, colRegr);
				break;
			
			// One drawing routine for models 2 to 9. fkt uses the passed array only for the
			// polynomial and otherwise reads a_k, a_c and a_d itself.
			case 2 : zeichneGraph(ergPoly, 0, xmin, xmax, colRegr);
				break;
			case 3 : zeichneGraph(a_k, 0, xmin, xmax, colRegr);
				break;
			case 4 : zeichneGraph(a_c, 0, xmin, xmax, colRegr);
				break;
			case 5 : zeichneGraph(a_c, 0, xmin, xmax, colRegr);
				break;
			case 6 : zeichneGraph(a_c, 0, xmin, xmax, colRegr);
				break;
			case 7 : zeichneGraph(a_c, 0, xmin, xmax, colRegr);
				break;
			case 8 : zeichneGraph(a_d, 0, xmin, xmax, colRegr);
				break;
			case 9 : zeichneGraph(a_d, 0, xmin, xmax, colRegr);
				break;
			}
		}
	}
		
	/**
	 * Turns each exact Newton coefficient into a double with brDoubleWert(nkStellen).
	 */
	static void erzeugeLoesVekBrZuDouble() {
		int len=loesVekBr.length;
		loesVekBrZuDouble = new double[len];
		for(int i=0;i<len;i++) {
			loesVekBrZuDouble[i]=loesVekBr[i].brDoubleWert(nkStellen);
		}	
	}
	
	/**
	 * Draws between the shared xmin and xmax; in exact mode fkt evaluates the fractions in
	 * loesVekBr directly.
	 */
	static void zeichneNewtonInterpol() {
		Color colInterpol = Color.BLUE;
		if(exaktBerechnet) {
			erzeugeLoesVekBrZuDouble();
			zeichneGraph(loesVekBrZuDouble, 0, xmin, xmax, colInterpol);
		} else {
			zeichneGraph(loesVekNew, 0, xmin, xmax, colInterpol);	
		}
	}

	/**
	 * Packed RGB values; farbPalette below holds ten colours for spline segments.
	 */
	static Color purple  		= new Color(8388736);
	static Color maroon  		= new Color(8388608);
	static Color teal    		= new Color(32896);
	static Color green   		= new Color(32768);
	static Color darkgreen   	= new Color(25600);
	static Color deeppink  	= new Color(16716947);
	static Color navy  	    = new Color(128);
	static Color goldenrod  	= new Color(14329120);
	static Color[] farbPalette = {
		Color.BLUE, Color.ORANGE, teal, purple, darkgreen, Color.MAGENTA, maroon, deeppink, navy, goldenrod};
	
	/**
	 * Segment i is drawn only between datX[i] and datX[i+1], coloured by i mod 10. For example 12
	 * points give 11 segments, and segment 10 reuses BLUE.
	 */
	static void zeichneSplines() {
		for(int i=0; i<anzDaten-1; i++) {
			Color farbe = farbPalette[i % farbPalette.length];
			zeichneGraph(kubSpline[i], i, datX[i], datX[i+1], farbe);
		}
	}
	
	static double[] ergPoly;
	static double[] a_k;
	static double[] a_c;
	static double[] a_d;

	/**
	 * Evaluates the last computed model at x. For interpolation, splineNr picks the spline
	 * segment; for regression the switch covers models 2 to 9. The linear models 0 and 1 fall
	 * through with 0.0 because they are drawn as straight lines and evaluated directly in
	 * sFunktionswert.
	 */
	static double fkt(double x, double[] koeff, int splineNr) {		
		double erg=0.0;
		if(interpolBerechnet) {
			if(modellBerechnet==0) {
				if(exaktBerechnet)
					erg=PolynomTools.fInterpolNewtonBru(loesVekBr,x,datX).brDoubleWert(nkStellen);
				else
					erg=PolynomTools.fInterpolNewton(koeff,x,datX);
			}
			else if(modellBerechnet==1) 
				erg=PolynomTools.fSpline(kubSpline,splineNr,x,datX);
		} else {
			switch(modellBerechnet) {
			case 2 : erg=PolynomTools.fPolynom(koeff,x,0.0);
				break;
			case 3 : erg=a_k[0]*Math.exp(a_k[1]*x);
				break;
			case 4 :erg=a_c[0]+a_c[1]*Math.log(x);
				break;
			// a·x^c is computed as a·e^(c·ln x), so negative x give NaN.
			case 5 :erg=a_c[0]*Math.exp(a_c[1]*Math.log(x));
				break;
			case 6 :erg=1/(a_c[1]*x+a_c[0]);
				break;
			case 7 :erg=x/(a_c[1]*x+a_c[0]);
				break;
			case 8 :erg=a_d[2]/(1.0+a_d[0]*Math.exp(a_d[1]*x));
				break;
			case 9 :erg=a_d[2]/(1.0+a_d[0]*Math.exp(a_d[1]*x));
				break;
			}
		}
		return erg;
	}

	/**
	 * Steps one pixel column at a time from xPix(xvon) to xPix(xbis), maps each column back to
	 * user x and evaluates fkt. A line is only emitted when the pixel row changes, so a flat run
	 * becomes one segment. Changes in y at least as large as the visible y range (ye − ya) are
	 * left unconnected, which keeps poles of the rational models from drawing vertical bars.
	 */
	static void zeichneGraph(double[] koeff, int splineNr, double xvon, double xbis, Color farbe) {
		int linienBreite = 1;
		int xPix1 = DrawKoSysAc.xPix(xvon);
		int xPix0 = xPix1;
		int xPixEnde = DrawKoSysAc.xPix(xbis);
		double x0 = xvon, x1 = x0;
		double y0 = fkt(x0, koeff, splineNr), y1 = y0;
		int yPix0 = DrawKoSysAc.yPix(y0), yPix1 = DrawKoSysAc.yPix(y1);
		double yBereich = DrawKoSysAc.ye-DrawKoSysAc.ya;
		drawKos.setzeLinienStil(linienBreite, DrawKoSysAc.LinienArt.SOLID);
		DrawKoSysAc.grBufKos.setColor(farbe);
		while (xPix1 < xPixEnde) {
			xPix1++;
			x1 = DrawKoSysAc.xUser(xPix1);
			y1 = fkt(x1, koeff, splineNr); 
			yPix1 = DrawKoSysAc.yPix(y1);
			// Same pixel row: the start point stays put, so the flat run keeps growing.
			if (yPix0 == yPix1)
				;
			else {
				// Spruenge ueber den ganzen y-Bereich nicht verbinden
				if (Math.abs(y1 - y0) < yBereich) DrawKoSysAc.grBufKos.drawLine(xPix0, yPix0, xPix1, yPix1);
				x0 = x1;
				xPix0 = xPix1;
				y0 = y1;
				yPix0 = yPix1;
			}
		}
		// Draws the last pending flat run, which the loop leaves open; no jump check applies here.
		DrawKoSysAc.grBufKos.drawLine(xPix0, yPix0, xPix1, yPix1);
		DrawKoSysAc.zeichneNeu();
	}

	/**
	 * Number of decimal places, equal to the selector index.
	 */
	static int nkStellen;
	/**
	 * Middle dot and capital delta used in labels and result text.
	 */
	static String sMul  = "\u00b7";
	static String sDelta = "\u0394";
	static String titelGrafikFenster = "Interpolation/Regression Qx 2020";
	/**
	 * A single graph window shared by all drawing methods, created at class load.
	 */
	static DrawKoSysAc drawKos = new DrawKoSysAc(titelGrafikFenster);
	static String titelDatenTabelle = "Interpol/Regr - Daten";
	/**
	 * liesDaten reads datXList and datYList from this table.
	 */
	DatenTabelleInterpol tabelleInterpol = new DatenTabelleInterpol("xDat", "yDat");
	WerteTabelle pktTab = new WerteTabelle("x", "y");
	static double[] datX;
	static double[] datY;
	static double[] sP;
	static double[] loesVekNew;
	static double[] normalPoly;
	static BigBruch[] loesVekBr;
	static double[] loesVekBrZuDouble;
	static double[][] kubSpline;
	static BigBruch[][] kubSplineBr;
	static double[] mRegr0;
	static double[] linRegVek;
	static int anzDaten;
	static boolean interpolBerechnet, exaktBerechnet;		//Modell der letzten Berechnung, fuer Grafik und Wertetabelle
	static int modellBerechnet;
	/**
	 * Set by liesDaten; redraws from the graph-window listeners only happen while it is true.
	 */
	boolean datenOK;
	/**
	 * Shared between definiereGrafikFenster, zeichnePolynomGraphen and the Newton drawing, each
	 * reading what the previous one left.
	 */
	static double xmin,xmax,ymin,ymax,xSk,ySk;
	ButtonGroup rdbtnGruppe = new ButtonGroup();
	static JRadioButton rdbtnInterpol;
	JRadioButton rdbtnRegression;
	static JComboBox<String> comboBoxInterpolation = new JComboBox<String>();
	static JComboBox<String> comboBoxRegression = new JComboBox<String>();
	static JComboBox<Integer> cmbBoxnPolyRegression = new JComboBox<Integer>();
	/**
	 * The default 2000 is the g used by model 8 until the user changes it.
	 */
	private static final MeinDoubleTextFeld tfgRegression = new MeinDoubleTextFeld("2000");
	private static final JCheckBox chckbxExakteBrueche     = new JCheckBox("exakte Brüche");
	private static final JComboBox<String> comboBoxNackommastellen = new JComboBox<>();
	private static final JCheckBox chckbxMitMatrixausgabe      = new JCheckBox("mit Matrixausgabe");
	private static final JCheckBox chckbx2teGerade             = new JCheckBox("2. Gerade  ");
	private static final JCheckBox chckbxSchwerpunkt           = new JCheckBox("Schwerpunkt");
	private static final JCheckBox chckbxFehlerquadrate        = new JCheckBox("Fehlerquadrate");
	private static final JTextArea taErgebnisse = new JTextArea();
	
	/**
	 * Formats the last model's value at x0 for the value table. Linear models are computed here
	 * because fkt has no case for them. Exact interpolation also appends "f(x0) = fraction" to the
	 * result area, with the x written using a comma. Returns " " outside the spline range or when
	 * a NullPointerException occurs, such as when the arrays for that model were never filled.
	 */
	String sFunktionswert(double x0) {
		double fWert=0.0;
		BigBruch fWertBr=null;
		try {
			if(!interpolBerechnet) {				//Regression
				switch(modellBerechnet) {
				case 0 :
					fWert = mRegr0[0]*x0;
					break;
				case 1 :
					fWert = linRegVek[1]*x0+linRegVek[0];
					break;
				default:
					fWert=fkt(x0, ergPoly, 0);  
					break;
				}
			} else {				//Interpolation
				if(modellBerechnet==0) {
					if(exaktBerechnet) {
						fWertBr=PolynomTools.fInterpolNewtonBru(loesVekBr,x0,datX);
						fWert=fWertBr.brDoubleWert(nkStellen);
						taErgebnisse.append("f(" + Double.toString(x0).replace('.',',') + ") = " + fWertBr.brZuString()+"\n");
					} else {
						fWert=PolynomTools.fInterpolNewton(loesVekNew,x0,datX);	
					}
				} else if(modellBerechnet==1) {
					// Outside the node range the splines are undefined, so the cell stays blank.
					if(x0<datX[0] || x0>datX[datX.length-1]) return " ";
					// Segment search: splineNr stays 0 for x0 in [datX[0], datX[1]], otherwise it
					// is the i with datX[i] < x0 ≤ datX[i+1]. Example nodes 0,1,2,3: x0 = 1.5
					// gives 1, and x0 = 1 gives 0, the right end of the first segment.
					int splineNr=0;
					for(int i=1;i<datX.length-1;i++) {
						if(x0>datX[i] && x0<=datX[i+1]) splineNr=i;
					}
					
					if(exaktBerechnet) {
						fWertBr=PolynomTools.fSplineBru(kubSplineBr,splineNr,x0,datX);
						fWert=fWertBr.brDoubleWert(nkStellen);
						taErgebnisse.append("f(" + Double.toString(x0).replace('.',',') + ") = " + fWertBr.brZuString()+"\n");
					} else {
						fWert=PolynomTools.fSpline(kubSpline,splineNr,x0,datX);
					}
				}
			}
		} catch(NullPointerException ne) {
			System.out.println(ne.getMessage());
			return " ";
		}
        return DatenZuString.doubleZuFormatStr(fWert,0,nkStellen);
	}

	/**
	 * Shared by the value table; the defaults give x from -1 to 10 in steps of 1.
	 */
	public static JTextField tfxBereich  = new JTextField("-1 10"); //xa xe
	public static JTextField tfxDelta  = new JTextField("1"); //Delta x
	/**
	 * Replaced by parsing the fields each time a table is built.
	 */
	static double aTabelle=-8.0, bTabelle=+8.0, deltaTabelle=1.0;
	
	/**
	 * Commas become dots, then the text is split on runs of spaces after trimming: "2,5  7" gives
	 * 2.5 and 7. On bad input a message appears; if only the second number fails, aTabelle is
	 * already updated and bTabelle keeps its old value.
	 */
	public static void xBereichNeu() {    		//trennt xa xe
		String antw=tfxBereich.getText().replace(',', '.');
		String[] feld=antw.trim().split(" +");
		try{ aTabelle=Double.parseDouble(feld[0]);
			bTabelle =Double.parseDouble(feld[1]);
		}catch(NumberFormatException | ArrayIndexOutOfBoundsException ne){
			fehlerMeldung("falsche Zahl");
		}          
	}
	
	/**
	 * The absolute value makes "-0,5" a step of 0.5.
	 */
	public static void deltaXNeu() {    		//liest Delta x
		String antw=tfxDelta.getText().replace(',', '.');
		try{ deltaTabelle=Math.abs(Double.parseDouble(antw));
		}catch(NumberFormatException ne){
			fehlerMeldung("falsche Zahl");
		}
	}

	/**
	 * Builds the table for the last computed model over the range and step typed in the
	 * value-table fields. Column 1 gets x and column 2 f(x); the table gets at least 5 rows.
	 */
	void erzeugeWertetabelleFx() {
		if(datX==null || datY==null) 
			fehlerMeldung("Noch keine Daten berechnet !");
		else 
		{
			xBereichNeu();
			deltaXNeu();

			// With the defaults, (10 − (−1))/1 + 1 = 12 rows. rint absorbs floating error, so 0 to
			// 1 in steps of 0.1 gives 11 rows even if the quotient is 9.999….
			int tabLen = (int)Math.rint(( bTabelle-aTabelle)/deltaTabelle)+1;
			double x = aTabelle;
			pktTab.loescheDaten();
			pktTab.pktFrame.setVisible(true);
			pktTab.setzeZeilenzahl(Math.max(5, tabLen));
			pktTab.pktFrame.setTitle("Wertetabelle f(x)");
			for(int i=0; i<tabLen; i++) {
				 // x is computed from i, not accumulated, so rounding errors in the step do not
				 // add up along the table.
				 x=aTabelle+i*deltaTabelle;
				 pktTab.tablePunkte.setValueAt(DatenZuString.formatStr(x,nkStellen), i,1);
				 pktTab.tablePunkte.setValueAt(sFunktionswert(x), i, 2);
			}
		}
	}

	/**
	 * Builds and shows the frame on the event thread; an exception during construction is printed
	 * instead of ending the thread silently.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					InterpolRegresGUI frame = new InterpolRegresGUI();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}

/*
 * Shows an editable three-column Swing table of x/y point pairs in its own window and turns its
 * contents into numbers or clipboard text. The constructor builds the frame and a toolbar with a
 * clipboard button and a clear button, then builds the table model through erzeugePunkteTabelle.
 * Callers get values by calling punkteListeAuswerten, which refills datXList and datYList from the
 * current cells; both lists stay null until the first call. A shared renderer and a select-all
 * editor control how every cell looks and behaves while being edited.
 */
package norveVel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class WerteTabelle {
	
	public JFrame pktFrame = new JFrame();
	JTable tablePunkte;

      Color lavenderblush = new Color(0xFFF0F5);
      Color ghostwhite = new Color(0xF8F8FF);
      Color mintcream = new Color(0xF5FFFA);
      
  public WerteTabelle(String xHeaderText, String yHeaderText) {	
    
     // The field initializer has already created a frame before this body runs, so this check
     // always holds; that first frame is hidden and replaced by the one configured below.
     if (pktFrame != null){ pktFrame.setVisible(false); }
     pktFrame = new JFrame();		
     
		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout(0, 0));
		contentPane.setBackground(new Color(0xFFFFFF));
		pktFrame.setContentPane(contentPane);
		pktFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pktFrame.setBounds(850, 20, 340, 300);
		pktFrame.setTitle("Punkteliste");
				
		JPanel pnlSteuerung = new JPanel();
		pnlSteuerung.setPreferredSize(new Dimension(250, 40));
		pnlSteuerung.setBackground(new Color(255, 255, 240));
		contentPane.add(pnlSteuerung, BorderLayout.NORTH);
		
  tablePunkte = new JTable();
		tablePunkte.setFont(new Font("SansSerif", Font.PLAIN, 11));

  tablePunkte.setDefaultRenderer(String.class, new MyRenderer());	
		contentPane.add(new JScrollPane(tablePunkte), BorderLayout.CENTER);
		
  JButton btnDatenInsClipboard = new JButton();
		btnDatenInsClipboard.setToolTipText("Daten ins Clipboard");
		btnDatenInsClipboard.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/insClipboard 24x24.png")));
		btnDatenInsClipboard.setPreferredSize(new Dimension(30, 30));
		btnDatenInsClipboard.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				 tabelleInsClipboard();
				 JOptionPane.showMessageDialog(null, "Daten im Clipboard !");
			}
		});
		pnlSteuerung.add(btnDatenInsClipboard);		
		
  JButton btnLoescheDaten = new JButton();
		btnLoescheDaten.setForeground(Color.RED);
		btnLoescheDaten.setPreferredSize(new Dimension(30, 30));
		btnLoescheDaten.setToolTipText("Daten löschen");
		btnLoescheDaten.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/abbrechen 24x24.png")));
		btnLoescheDaten.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				loescheDaten();
			}
		});
		pnlSteuerung.add(btnLoescheDaten);		
		
  // Runs last because it needs tablePunkte; maxZeilen and editor are declared further down, but as
  // field initializers they are already set at this point.
  erzeugePunkteTabelle(xHeaderText, yHeaderText);
  }

  /**
   * Clears every cell, including the nr column, but keeps the row count, so a later
   * punkteListeAuswerten finds only nulls and skips every row.
   */
  void loescheDaten() {
  	 for (int ze = 0 ; ze < tablePunkte.getRowCount() ; ze ++) {
  		 for (int sp = 0 ; sp < tablePunkte.getColumnCount() ; sp ++) {
  			 tablePunkte.setValueAt(null, ze, sp);
  		 }
  	 }
   }

  /**
   * Values below 1 leave the table unchanged; a larger count adds empty rows, a smaller one drops
   * rows from the end.
   */
  void setzeZeilenzahl(int anzahl) {
   	 DefaultTableModel model = (DefaultTableModel) tablePunkte.getModel();
   	 if (anzahl < 1) return;
   	 model.setRowCount(anzahl);
  }
  
  int maxZeilen = 15;
  
 void erzeugePunkteTabelle(String xHeaderText, String yHeaderText) {
  	int maxSpalten = 3;
  String[] kopfZeile = {"nr", xHeaderText, yHeaderText};

  Object[] dataZeile = new Object[maxSpalten];
  for (int sp = 0; sp < maxSpalten; sp++) {
   dataZeile[sp] = null;
  }

  // Every row references the same null-filled array; DefaultTableModel copies the rows into its
  // own vectors, so cells can later be set independently.
  Object[][] dataTab = new Object[maxZeilen][maxSpalten];
  for (int ze = 0; ze < maxZeilen; ze++) {
  	dataTab[ze] = dataZeile;
  }
  tablePunkte.setModel(new DefaultTableModel(dataTab, kopfZeile) {
	Class[] columnTypes = new Class[] {String.class, String.class, String.class};
	// Column 0 is read-only; the text it shows comes from the renderer, not from the model.
	boolean[] columnEditables = new boolean[] {false, true, true};

	public Class getColumnClass(int columnIndex) {
		return columnTypes[columnIndex];
	}

	public boolean isCellEditable(int row, int column) {
		return columnEditables[column];
	}
});
   
  // Although it is registered for Object, this editor also serves the String columns, because
  // JTable falls back to the superclass when no editor is registered for String.
  tablePunkte.setDefaultEditor(Object.class, editor);
  tablePunkte.getColumnModel().getColumn(0).setCellRenderer(new MyRenderer());

  tablePunkte.getColumnModel().getColumn(0).setPreferredWidth(10);
  tablePunkte.getColumnModel().getColumn(0).setResizable(false);
  for (int sp = 1; sp < maxSpalten; sp++ ) {
   tablePunkte.getColumnModel().getColumn(sp).setPreferredWidth(120);
 	}
  tablePunkte.getTableHeader().setBackground(ghostwhite);
  tablePunkte.getTableHeader().setFont(new Font("Serif", Font.BOLD, 15));
 }

 public class MyRenderer extends JLabel implements TableCellRenderer {
  /**
   * Column 0 ignores the value and shows the row index right-aligned in four places, e.g. row 3 as
   * "   3". A cell that is both selected and focused turns yellow with a gray border; other cells
   * get a border in the table background colour so all cells keep the same size.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
   setOpaque(true);
   setForeground(Color.BLACK);
   setFont(new Font("monospaced", Font.BOLD, 12));
   if (column == 0) {
   	setBackground(ghostwhite);
   	setText(String.format("%4d", row));
   } else {
   	setBackground(mintcream);
   	setText(value != null ? value.toString() : "");
   }
   if (isSelected && hasFocus) {
	setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 2));
	setBackground(Color.YELLOW);
   } else {
   	setBorder(BorderFactory.createLineBorder(table.getBackground()));
   	}
  return this;
  }
 }

 /**
  * Selecting all text when editing starts lets typed input replace the old value instead of being
  * appended to it.
  */
 DefaultCellEditor editor = new DefaultCellEditor( new JTextField() ) {
  public Component getTableCellEditorComponent(
  	JTable table, Object value, boolean selected, int row, int column) {
   Component c = super.getTableCellEditorComponent(
     table, value, selected, row, column);
   ((JTextField) c).selectAll();
   return c;
  }};
  
 public ArrayList<Double> datXList;
 public ArrayList<Double> datYList;
 	
 /**
  * Rebuilds both lists from scratch and keeps a row only if both cells parse, so the lists stay
  * the same length and pair up by index. A comma is accepted as the decimal sign, e.g. "2,5"
  * becomes 2.5; empty (null) cells and text such as "abc" cause the row to be skipped without any
  * message.
  */
 public void punkteListeAuswerten() {
 	double xTmp;
	double yTmp;
	String s;
	datXList = new ArrayList<Double>();
	datYList = new ArrayList<Double>();
  
	for (int ze = 0 ; ze < tablePunkte.getRowCount() ; ze++) {
		try {
			s = (String) tablePunkte.getValueAt(ze, 1);
			xTmp = Double.parseDouble(s.replace(',', '.'));
			s = (String) tablePunkte.getValueAt(ze, 2);
			yTmp = Double.parseDouble(s.replace(',', '.')); 
			datXList.add(xTmp);
			datYList.add(yTmp);
		} catch (NumberFormatException nfe) {
		} catch (NullPointerException e) {}
		}
	}
 
   /**
    * After a header line, writes one line for each row with at least one filled cell, and a
    * missing side becomes empty. A value without a leading minus gets one space in front so that
    * positive and negative numbers line up, e.g. "3" and "-2" become " 3" and "-2".
    */
   void tabelleInsClipboard() {
  	StringBuffer sBuf = new StringBuffer();
  	String sxTmp;
  	String syTmp;
  	sBuf.append("    x             y\n");
  	for (int ze = 0 ; ze < tablePunkte.getRowCount() ; ze++) {
  		if (tablePunkte.getValueAt(ze, 1) != null || tablePunkte.getValueAt(ze, 2) != null) {
  			if (tablePunkte.getValueAt(ze, 1) == null) { sxTmp = ""; } else { sxTmp = (String) tablePunkte.getValueAt(ze, 1); }
  			if (tablePunkte.getValueAt(ze, 2) == null) { syTmp = ""; } else { syTmp = (String) tablePunkte.getValueAt(ze, 2); }
  			if (!(sxTmp.startsWith("-"))) { sxTmp = " " + sxTmp; }
  			if (!(syTmp.startsWith("-"))) { syTmp = " " + syTmp; }
  			sBuf.append(sxTmp + "        " + syTmp + "\n");
  		}
  	}
  	Clipboard clipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
  	clipBoard.setContents(new StringSelection(sBuf.toString()), null);
  }
}

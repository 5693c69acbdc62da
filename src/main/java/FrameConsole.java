import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * La fenêtre de la console : le canvas dans un ScrollPane,
 * et un menu Fichier pour effacer, sauvegarder et imprimer la console.
 */
public class FrameConsole extends Frame implements ActionListener {

	/** Le ScrollPane qui contient le canvas */
	public ScrollPane sp;

	/** Le canvas de la console */
	public CanvasConsole cc;

	/** Crée et affiche la fenêtre d'une console de max lignes */
	public FrameConsole(int max) {
		sp = new ScrollPane();
		cc = new CanvasConsole(this, max);
		sp.add(cc);
		add(sp);

		/* Le menu Fichier */
		Menu menu = new Menu("Fichier");
		// These labels are also the action commands compared in actionPerformed, and their order
		// sets menu item indices, so change both together.
		String[] noms = {"Effacer", "Sauvegarder...", "Imprimer..."};
		for (int i=0; i<noms.length; i++) {
			MenuItem item = new MenuItem(noms[i]);
			item.addActionListener(this);
			menu.add(item);
		}
		MenuBar mb = new MenuBar();
		mb.add(menu);
		setMenuBar(mb);

		/* Les touches tapées sur le canvas vont à la ligne en cours de saisie */
		cc.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				// Every typed character is forwarded; tape does the filtering.
				Console.in.tape(e.getKeyChar());
			}
		});

		/* Fermer la fenêtre termine le programme */
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Exits the whole JVM, even while a readLine is waiting.
				System.exit(0);
			}
		});

		setSize(640, 480);
		setVisible(true);
		// After setVisible, so keys reach the canvas without a click first.
		cc.requestFocus();
	}

	/** Exécute la commande choisie dans le menu Fichier */
	public void actionPerformed(ActionEvent e) {
		String commande = e.getActionCommand();
		if (commande.equals("Effacer")) {
			cc.effacer();
			// Back to the top, since the cleared content is shorter.
			sp.setScrollPosition(0, 0);
			cc.repaint();
		} else if (commande.equals("Sauvegarder...")) {
			FileDialog fd = new FileDialog(this, "Sauvegarder la console", FileDialog.SAVE);
			fd.setVisible(true);
			// A null file means the dialog was cancelled.
			if (fd.getFile() != null) {
				try {
					PrintWriter pw = new PrintWriter(new FileWriter(new File(fd.getDirectory(), fd.getFile())));
					cc.sauve(pw);
					pw.close();
				} catch (IOException ex) {
					// Write errors are only printed; the console is left unchanged.
					ex.printStackTrace();
				}
			}
		} else {
			PrinterJob pj = PrinterJob.getPrinterJob();
			pj.setPrintable(cc);
			// False when the user cancels; nothing is printed then.
			if (pj.printDialog()) {
				try {
					pj.print();
				} catch (PrinterException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}

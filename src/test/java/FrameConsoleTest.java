/*
 * Drives the console's File menu and printing with no user: the first test clears the canvas
 * through the first menu item, writes through Console.out and checks what sauve writes to a
 * temporary file; the second renders page 0 into an in-memory image and looks for ink near the top
 * of the imageable area. Both tests share the static window that Console opens on first use.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** Les tests des commandes du menu Fichier de la console */
public class FrameConsoleTest {

	@Test
	public void effacerPuisSauvegarder() throws Exception {
		// Writing through Console.out opens the window, so Console.fc is non-null on the next
		// line.
		Console.out.println("avant");
		// Item 0 of menu 0 is "Effacer", the first name added by the FrameConsole constructor.
		MenuItem effacer = Console.fc.getMenuBar().getMenu(0).getItem(0);
		effacer.dispatchEvent(new ActionEvent(effacer, ActionEvent.ACTION_PERFORMED, effacer.getActionCommand()));
		CanvasConsole cc = Console.fc.cc;
		// After clearing, the canvas is expected to hold one empty line, the line being written.
		assertEquals(Arrays.asList(""), cc.lignes);
		Console.out.println("un");
		Console.out.print("deux");
		File f = File.createTempFile("console", ".txt");
		PrintWriter pw = new PrintWriter(f);
		cc.sauve(pw);
		pw.close();
		// "deux" has no newline yet, and sauve is still expected to write it as a second line.
		assertEquals(Arrays.asList("un", "deux"), Files.readAllLines(f.toPath()));
		f.delete();
	}

	@Test
	public void imprimeLesLignesSurLaPremierePage() {
		// Opened directly, since this test may run before anything has written to the console.
		Console.ouvre();
		CanvasConsole cc = Console.fc.cc;
		cc.effacer();
		Console.out.println("une ligne a imprimer");
		BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 612, 792);
		g.setColor(Color.BLACK);
		PageFormat pf = new PageFormat();
		assertEquals(Printable.PAGE_EXISTS, cc.print(g, pf, 0));
		boolean encre = false;
		// With the default PageFormat the imageable top is 72 points, so this scans row 80.
		for (int x=0; x<612; x++) encre |= image.getRGB(x, (int) pf.getImageableY() + 8) != Color.WHITE.getRGB();
		assertTrue(encre);
		assertEquals(Printable.NO_SUCH_PAGE, cc.print(g, pf, 1));
	}
}

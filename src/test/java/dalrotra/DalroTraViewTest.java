/*
 * Exercises the running application end to end: launch starts it once for the whole class, and
 * most tests then build a fresh DalroTraView on the event thread so their file choices and
 * settings do not leak between tests. Helpers locate components by their Swing names, press
 * buttons with doClick, and answer the modal file chooser from a timer. Results are checked
 * through the text area, the written output file and the view's public fields. The last three
 * tests call the matching, scoring and sorting methods directly with small inputs whose expected
 * numbers are fixed in the assertions.
 */
package dalrotra;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the program as a user does, under a display (xvfb-run): it is launched as main does it,
 * and each job runs through a DalroTraView made as DalroTraApp.startup makes it.
 */
public class DalroTraViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void launch() throws Exception {
        DalroTraApp.main(new String[0]);
        // main may hand startup to the event thread, so each empty invokeAndWait drains queued
        // events until the main frame exists and is on screen.
        do {
            SwingUtilities.invokeAndWait(() -> { });
        } while (DalroTraApp.getApplication().getMainFrame() == null
                || !DalroTraApp.getApplication().getMainFrame().isShowing());
    }

    /**
     * Runs the task on the event thread and waits; a checked or runtime exception thrown there is
     * rethrown on the calling thread so the test fails with it.
     */
    static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception ex) {
                failure.set(ex);
            }
        });
        if (failure.get() != null) throw failure.get();
        return result.get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container root, String name) {
        for (Component c : root.getComponents()) {
            if (name.equals(c.getName())) return (T) c;
            if (c instanceof Container) {
                T found = find((Container) c, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    static DalroTraView newView() throws Exception {
        // A new view rather than the main one, so each test starts from default settings.
        return onEdt(() -> new DalroTraView(DalroTraApp.getApplication()));
    }

    static <T extends Component> T in(DalroTraView view, String name) {
        return find(view.getRootPane(), name);
    }

    /** Presses a file button and approves the shared chooser with the given file. */
    static void choose(DalroTraView view, String button, File file) throws Exception {
        // The timer is armed before the press because the chooser dialog is modal: doClick blocks
        // inside its event loop, and the one-shot timer fires 200 ms later from that loop to
        // select the file and approve it.
        onEdt(() -> {
            Timer approve = new Timer(200, e -> {
                view._fileChooser.setSelectedFile(file);
                view._fileChooser.approveSelection();
            });
            approve.setRepeats(false);
            approve.start();
            return null;
        });
        // Returns only after the chooser has been approved and the button's handler has finished.
        press(view, button);
    }

    File write(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    /** Chooses input, database and output and returns the output file. */
    File chooseFiles(DalroTraView view) throws Exception {
        // Not created here, so the run itself must create it.
        File out = new File(folder.getRoot(), "out.txt");
        choose(view, "jButton1", write("in.txt", "ABC\n\nACGTACGT\n"));
        // Record b spans two lines and is expected back as ABCDEF, and blank lines are expected to
        // be skipped.
        choose(view, "jButton2", write("db.fa", ">a\nABCD\n\n>b\nABC\nDEF\n>c\nABX\n>d\nACGTACGT\n\n"));
        choose(view, "jButton3", out);
        return out;
    }

    static String read(File file) throws Exception {
        // Normalises CRLF so the comparisons hold on platforms whose line separator is two
        // characters.
        return new String(Files.readAllBytes(file.toPath()), "UTF-8").replace("\r\n", "\n");
    }

    static void press(DalroTraView view, String button) throws Exception {
        onEdt(() -> {
            ((AbstractButton) in(view, button)).doClick();
            return null;
        });
    }

    @Test
    public void startShowsTitledWindowWithDefaults() throws Exception {
        // Uses the view built by startup, since the defaults under test are those of the real main
        // window.
        DalroTraView view = (DalroTraView) DalroTraApp.getApplication().getMainView();
        assertEquals("DalroTra", DalroTraApp.getApplication().getMainFrame().getTitle());
        assertEquals("Input...", ((AbstractButton) in(view, "jButton1")).getText());
        assertEquals("Run", ((AbstractButton) in(view, "jButton4")).getText());
        assertEquals("Window size", ((JLabel) in(view, "jLabel1")).getText());
        assertEquals("Help", view.getMenuBar().getMenu(1).getText());
        // Run starts disabled because no files have been chosen yet.
        assertFalse(((AbstractButton) in(view, "jButton4")).isEnabled());
        assertEquals("3", ((JComboBox<?>) in(view, "jComboBox1")).getSelectedItem());
        assertEquals("1.00", ((JTextField) in(view, "jTextField1")).getText());
    }

    @Test
    public void runWritesEveryCandidatesHitsBestFirst() throws Exception {
        DalroTraView view = newView();
        File out = chooseFiles(view);
        press(view, "jButton4");
        // Hits for each input line appear from highest score down (2.6666, 2.25, 1.5), each block
        // ending in a blank line; ABCD and d give no hit for ABC, and only d matches ACGTACGT.
        String expected = "Precursor_sequence   Database_sequence  Score\n"
                + "ABC  ABX  2.6666  \nABC  ABCD  2.25  \nABC  ABCDEF  1.5  \n\n"
                + "ACGTACGT  ACGTACGT  4.0  \n\n";
        assertEquals(expected, read(out));
        assertEquals(expected + "Done! Output file is saved at " + out.getPath() + "\n",
                ((JTextArea) in(view, "jTextArea1")).getText());
    }

    @Test
    public void runReportsFailuresAndClosesItsFiles() throws Exception {
        DalroTraView view = newView();
        File out = chooseFiles(view);
        JTextArea area = in(view, "jTextArea1");
        // An unparsable threshold must fail the run after the header line has already been
        // written, as the file check below shows.
        view._runArgs.setScoreThreshold("abc");
        press(view, "jButton4");
        assertTrue(area.getText().endsWith(
                "Error! java.lang.NumberFormatException: For input string: \"abc\"\n"));
        assertEquals("Precursor_sequence   Database_sequence  Score\n", read(out));

        view._runArgs.setScoreThreshold("1.00");
        // The directory does not exist, so opening the output fails before anything is written.
        choose(view, "jButton3", new File(folder.getRoot(), "missing/out.txt"));
        // Cleared so startsWith checks only this run's message.
        onEdt(() -> { area.setText(""); return null; });
        press(view, "jButton4");
        assertTrue(area.getText().startsWith("Error! java.io.FileNotFoundException"));
        assertFalse(area.getText().contains("Done!"));
        // The earlier output file is left as the first failed run wrote it.
        assertEquals("Precursor_sequence   Database_sequence  Score\n", read(out));
    }

    @Test
    public void settingsFromTheFormAreTheOnesTheRunUses() throws Exception {
        DalroTraView view = newView();
        AbstractButton run = in(view, "jButton4");
        File out = new File(folder.getRoot(), "out.txt");
        File input = write("in.txt", "ABC\n");
        choose(view, "jButton1", input);
        choose(view, "jButton2", write("db.fa", ">a\nABCD\n>b\nABX\n"));
        // Run stays disabled with only input and database chosen; the output file completes the
        // requirement.
        assertFalse(run.isEnabled());
        // The chooser's selection is shown as its canonical path.
        assertEquals(input.getCanonicalPath(), ((JTextField) in(view, "jTextField2")).getText());
        choose(view, "jButton3", out);
        assertTrue(run.isEnabled());
        assertEquals(out.getCanonicalPath(), ((JTextField) in(view, "jTextField4")).getText());

        JTextField threshold = in(view, "jTextField1");
        onEdt(() -> {
            ((JComboBox<?>) in(view, "jComboBox1")).setSelectedItem("5");
            // setText fires no key events, so the field's key listeners are called by hand; the
            // empty text is entered last to check the run still proceeds with it.
            for (String text : new String[] { "2.5", "" }) {
                threshold.setText(text);
                for (KeyListener listener : threshold.getKeyListeners()) {
                    listener.keyReleased(new KeyEvent(threshold, KeyEvent.KEY_RELEASED,
                            System.currentTimeMillis(), 0, KeyEvent.VK_5, '5'));
                }
            }
            return null;
        });
        assertTrue(run.isEnabled());
        press(view, "jButton4");
        // The window size chosen in the combo box reaches the run as the double 5.0; the single
        // ABX line fixes which hits survive with that window and the threshold the view kept.
        assertEquals(5.0, view.SEARCH_SPAN, 0);
        assertEquals("Precursor_sequence   Database_sequence  Score\nABC  ABX  2.6666  \n\n", read(out));
    }

    @Test
    public void helpAboutShowsTheTitleAndCloseClosesIt() throws Exception {
        DalroTraView view = (DalroTraView) DalroTraApp.getApplication().getMainView();
        onEdt(() -> {
            // The Help menu's first item opens the About dialog.
            view.getMenuBar().getMenu(1).getItem(0).doClick();
            return null;
        });
        DalroTraAboutBox box = onEdt(() -> {
            // The dialog holds no reference the test can reach, so it is found among all open
            // windows.
            for (Window w : Window.getWindows()) {
                if (w instanceof DalroTraAboutBox && w.isShowing()) return (DalroTraAboutBox) w;
            }
            return null;
        });
        assertNotNull(box);
        assertEquals("DalroTra", ((JLabel) find(box, "appTitleLabel")).getText());
        onEdt(() -> {
            ((AbstractButton) find(box, "closeButton")).doClick();
            return null;
        });
        // Close disposes the dialog, so it is no longer showing.
        assertFalse(onEdt(box::isShowing));
    }

    @Test
    public void matchStringCutsOffByLengthRatioAndSearchesWithinTheWindow() throws Exception {
        DalroTraView view = newView();
        view.SEARCH_SPAN = 3;
        // Six-fold and 3.5-fold length differences score 0, while the three-fold pair below still
        // scores 4.
        assertEquals(0, view.matchString("A", "AAAAAA"));
        assertEquals(0, view.matchString("AAAAAAA", "AA"));
        assertEquals(4, view.matchString("AA", "AAAAAA"));
        // With the window at 3 the separated B adds nothing beyond the A, scoring 2; widening it
        // to 4 lifts the score to 4.
        assertEquals(2, view.matchString("AB", "AXXXXB"));
        view.SEARCH_SPAN = 4;
        assertEquals(4, view.matchString("AB", "AXXXXB"));
    }

    @Test
    public void naiveMatchDBScoresAndFiltersPairs() throws Exception {
        DalroTraView view = newView();
        view.SEARCH_SPAN = 3;
        // A hit is the list [candidate, database sequence, score text].
        assertEquals(Arrays.asList("ABC", "ABCD", "2.25"), view.naiveMatchDB("ABC", "ABCD"));
        assertEquals("4.0", view.naiveMatchDB("ACGT", "ACGT").get(2));
        // 8/3 shows as 2.6666, so the score is cut to four decimals, not rounded.
        assertEquals("2.6666", view.naiveMatchDB("ABC", "ABX").get(2));
        // No hit gives an empty list rather than null.
        assertTrue(view.naiveMatchDB("ABCD", "WXYZ").isEmpty());
    }

    @Test
    public void insertionSortOrdersByScoreKeepingTies() throws Exception {
        DalroTraView view = newView();
        ArrayList<ArrayList<String>> records = new ArrayList<>();
        for (String[] r : new String[][] { { "a", "x", "2.5" }, { "b", "x", "0.75" },
                { "c", "x", "2.5" }, { "d", "x", "4.0" }, { "e", "x", "1.0" } }) {
            records.add(new ArrayList<>(Arrays.asList(r)));
        }
        view.insertionSort(records);
        StringBuilder order = new StringBuilder();
        for (ArrayList<String> r : records) order.append(r.get(0));
        // Sorted in place by ascending score (0.75, 1.0, 2.5, 2.5, 4.0); the tied a and c keep
        // their input order, so the sort is stable.
        assertEquals("beacd", order.toString());
    }
}

/*
 * Provides the main window of a sequence search tool. Three file buttons pick the candidate,
 * database and output files, a combo box sets a window size, and a text field sets a score
 * threshold; all of these are gathered in a runArgs instance whose isRunable check enables or
 * disables the run button after each change. The run handler loads the database as FASTA-style
 * records and reads each non-blank input line as a candidate. It scores each candidate against
 * every database sequence through naiveMatchDB, which combines matchString, forwardScan and
 * backwardScan. A candidate's hits are sorted with insertionSort and written highest score first
 * to both the output file and the text area, keeping only those at or above the threshold.
 */
package dalrotra;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The application's main frame.
 */
public class DalroTraView extends FrameView {
    /**
     * One chooser serves all three file buttons, so each dialog opens in the directory where the
     * previous one was left.
     */
    JFileChooser _fileChooser = new JFileChooser();
    /**
     * Collects the current selections; every control handler updates it and then asks isRunable
     * whether the run button should be enabled.
     */
    runArgs _runArgs = new runArgs();
    /**
     * Bounds how different in length a candidate and a database sequence may be before matchString
     * gives them no matches at all.
     */
    public static final int LENGTH_RATIO = 3;
    /**
     * Set from the combo box at the start of each run; in matchString a character may skip past
     * this many mismatches, plus any lag, before it is given up.
     */
    public double SEARCH_SPAN;
    /**
     * naiveMatchDB keeps a pair only when matchString's count exceeds the candidate length divided
     * by this, e.g. more than 5.0 for a 10-character candidate.
     */
    public double OUTPUT_SPAN = 2.0;
    /**
     * Static so that closeFiles can reach the streams of the latest run from both the error path
     * and the finally block; each run replaces all three.
     */
    public static RandomAccessFile dataBase = null;
    public static RandomAccessFile input = null;
    public static BufferedWriter output = null;
    
    public DalroTraView(SingleFrameApplication app) {
        super(app);

        initComponents();
        // The run button stays off until a handler finds runArgs complete.
        jButton4.setEnabled(false);
        // The displayed default threshold and the stored one are set together, so the field and
        // runArgs agree from the start.
        jTextField1.setText("1.00");
        _runArgs.setScoreThreshold("1.00");
        // Index 2 picks "3" from the list built in initComponents; the next line copies it into
        // runArgs directly.
        jComboBox1.setSelectedIndex(2);
        _runArgs.setWindowSize(jComboBox1.getSelectedItem().toString());
    }

    @Action
    public void showAboutBox() {
        // Created on first use and then reused, centred on the main frame.
        if (aboutBox == null) {
            JFrame mainFrame = DalroTraApp.getApplication().getMainFrame();
            aboutBox = new DalroTraAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        DalroTraApp.getApplication().show(aboutBox);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mainPanel = new JPanel();
        jLabel1 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jLabel2 = new JLabel();
        jTextField1 = new JTextField();
        jLabel3 = new JLabel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jTextField4 = new JTextField();
        jButton4 = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jButton5 = new JButton();
        menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu();
        JMenuItem exitMenuItem = new JMenuItem();
        JMenu helpMenu = new JMenu();
        JMenuItem aboutMenuItem = new JMenuItem();
        jPanel1 = new JPanel();

        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setPreferredSize(new Dimension(500, 440));

        // Texts for labels, buttons and menus are looked up in this view's resource map by keys
        // built from each component's name.
        ResourceMap resourceMap = Application.getInstance(DalroTraApp.class).getContext().getResourceMap(DalroTraView.class);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // Window sizes 1 to 10 as strings; the run handler parses the selected one into
        // SEARCH_SPAN.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" }));
        jComboBox1.setName("jComboBox1"); // NOI18N
        jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jTextField1.setText(resourceMap.getString("jTextField1.text")); // NOI18N
        jTextField1.setName("jTextField1"); // NOI18N
        // Listens on key release so the threshold is stored after every edit of the field.
        jTextField1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextField1KeyReleased(evt);
            }
        });

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        jButton1.setText(resourceMap.getString("jButton1.text")); // NOI18N
        jButton1.setName("jButton1"); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText(resourceMap.getString("jButton2.text")); // NOI18N
        jButton2.setName("jButton2"); // NOI18N
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText(resourceMap.getString("jButton3.text")); // NOI18N
        jButton3.setName("jButton3"); // NOI18N
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jTextField2.setText(resourceMap.getString("jTextField2.text")); // NOI18N
        jTextField2.setName("jTextField2"); // NOI18N

        jTextField3.setText(resourceMap.getString("jTextField3.text")); // NOI18N
        jTextField3.setName("jTextField3"); // NOI18N

        jTextField4.setText(resourceMap.getString("jTextField4.text")); // NOI18N
        jTextField4.setName("jTextField4"); // NOI18N

        jButton4.setText(resourceMap.getString("jButton4.text")); // NOI18N
        jButton4.setName("jButton4"); // NOI18N
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jTextArea1.setName("jTextArea1"); // NOI18N
        jScrollPane1.setViewportView(jTextArea1);

        jButton5.setText(resourceMap.getString("jButton5.text")); // NOI18N
        jButton5.setName("jButton5"); // NOI18N
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        // Horizontally: the results area on its own row, the file buttons beside their path
        // fields, and the setting labels, combo box, threshold field, run button and exit button.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 474, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(24, Short.MAX_VALUE))
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                        .addGap(46, 46, 46)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))
                        .addGap(77, 77, 77)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jButton4)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jTextField1)
                                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jLabel3)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton5))
                    .addGroup(GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                        .addGap(35, 35, 35)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jButton3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jButton1))
                        .addGap(18, 18, 18)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jTextField2, GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE)
                            .addComponent(jTextField3)
                            .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, 304, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically: the three file rows, the window size row, the threshold row, the run and
        // exit buttons, then the results area 174 pixels high.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton2)
                    .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton3)
                    .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(30, 30, 30)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addGap(34, 34, 34)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton4)
                    .addComponent(jButton5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        menuBar.setName("menuBar"); // NOI18N

        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        // quit is the framework's own exit action; showAboutBox is the @Action method of this
        // class.
        ActionMap actionMap = Application.getInstance(DalroTraApp.class).getContext().getActionMap(DalroTraView.class, this);
        exitMenuItem.setAction(actionMap.get("quit")); // NOI18N
        exitMenuItem.setName("exitMenuItem"); // NOI18N
        exitMenuItem.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent evt) {
                exitMenuItemMouseExited(evt);
            }
        });
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setName("helpMenu"); // NOI18N

        aboutMenuItem.setAction(actionMap.get("showAboutBox")); // NOI18N
        aboutMenuItem.setName("aboutMenuItem"); // NOI18N
        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        jPanel1.setName("jPanel1"); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        // Hands the panel and menu bar to the FrameView, which places them in the main frame when
        // DalroTraApp shows this view.
        setComponent(mainPanel);
        setMenuBar(menuBar);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Stores the chosen candidate file and shows its full path; cancelling the dialog changes
     * nothing.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        int retval = _fileChooser.showOpenDialog(null);

        if (retval == JFileChooser.APPROVE_OPTION){
            File file = _fileChooser.getSelectedFile();
            _runArgs.setInput(file);
            try{
                // If the canonical path cannot be resolved, the field keeps its old text even
                // though runArgs already holds the new file.
                jTextField2.setText(file.getCanonicalPath());
            }catch(Exception ex){}
            if (_runArgs.isRunable()){
                jButton4.setEnabled(true);
            } else jButton4.setEnabled(false);
        }

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Same flow as the input button, for the database file.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        int retval = _fileChooser.showOpenDialog(null);

        if (retval == JFileChooser.APPROVE_OPTION){
            File file = _fileChooser.getSelectedFile();
            _runArgs.setDatabase(file);
            try{
                jTextField3.setText(file.getCanonicalPath());
            }catch(Exception ex){}
            if (_runArgs.isRunable()){
                jButton4.setEnabled(true);
            } else jButton4.setEnabled(false);
        } 
        
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Same flow, for the output file; the file is only created or overwritten when a run starts.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        int retval = _fileChooser.showOpenDialog(null);

        if (retval == JFileChooser.APPROVE_OPTION){
            File file = _fileChooser.getSelectedFile();
            _runArgs.setOutput(file);
            try{
                jTextField4.setText(file.getCanonicalPath());
            }catch(Exception ex){}
            if (_runArgs.isRunable()){
                jButton4.setEnabled(true);
            } else jButton4.setEnabled(false);
        } 
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Copies the chosen window size into runArgs; it is parsed only when a run starts.
     */
    private void jComboBox1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBox1ActionPerformed
        JComboBox cb = (JComboBox)evt.getSource();
        _runArgs.setWindowSize((String)cb.getSelectedItem());
        if (_runArgs.isRunable()){
            jButton4.setEnabled(true);
        } else jButton4.setEnabled(false);

    }//GEN-LAST:event_jComboBox1ActionPerformed

    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        
        /*  dataBase: RAF of database
         *  input   : RAF of input candidate sequence
         * 
         *  result  : List that has final results of naive search
         *  tmpResult: List that has temp result of naive search  
        */
        SEARCH_SPAN = Double.parseDouble(_runArgs.getWindowSize());
        // If any of the three files cannot be opened, the error is shown, whatever did open is
        // closed, and the run stops before any searching.
        try{
            dataBase = new RandomAccessFile(_runArgs.getDatabase().getPath(),"r");
            input = new RandomAccessFile(_runArgs.getInput().getPath(),"r");
            output = new BufferedWriter(new FileWriter(_runArgs.getOutput().getPath()));
            // The column header goes to both the file and the text area, as every result line
            // does.
            output.write("Precursor_sequence   Database_sequence  Score");
            jTextArea1.append("Precursor_sequence   Database_sequence  Score\n");
            output.newLine();
        }catch(Exception ex){
            jTextArea1.append("Error! "+ex+"\n");
            closeFiles();
            return;
        }

        //buffer for store sequence in fasta file
        ArrayList<String> db = new ArrayList<>();
        // The whole search runs inside this event handler, so lines appended to the text area
        // appear only after the handler returns.
        try{
            //load database
            String rl = dataBase.readLine();
            // Lines starting with ">" are headers and are skipped; the lines after a header are
            // joined into one sequence until the next header or the end of the file. For lines
            // ">a", "AC", "GU", ">b", "UU" the list db becomes ["ACGU", "UU"]; lines before any
            // header also form a sequence.
            while (rl!=null){
                if (rl.startsWith(">")){
                    rl = dataBase.readLine();
                }else{
                    String seq = new String();
                    while (true){
                       if (rl==null){
                          break;
                       }
                       seq = seq + rl;
                       rl = dataBase.readLine();
                       if ((rl!=null) && rl.startsWith(">")){
                          break;
                       } 
                    }
                    db.add(seq);
                }
            }
         
        /*Searching
         * result: List that has final results of naive search
         * tmpResult:List that has temp result of naive search 
         */
         ArrayList<ArrayList<String>> result = new ArrayList<>();
         // Parsed inside the try, so a non-numeric threshold ends the run with an error message in
         // the text area.
         double scoreThreshold = Double.parseDouble(_runArgs.getScoreThreshold());
         System.out.println(scoreThreshold);

         // Because the loop compares the file pointer with the length, readLine never returns null
         // inside it; each line is trimmed and blank lines are skipped.
         while (input.getFilePointer()<input.length()){
             String cndtSeq = input.readLine().trim();
             if (cndtSeq.length()==0){
               continue;
            }
            // Each database sequence gives at most one record [candidate, database sequence,
            // score]; an empty list means no hit.
            for (int i=0;i<db.size();i++){
               ArrayList<String> tmpResult = naiveMatchDB(cndtSeq,db.get(i));
               if (!tmpResult.isEmpty()){
                   result.add(tmpResult);
               } 
            }
            
            //Dump search results
            //Sort search results by score
            insertionSort(result);
            //Dump sorted results list
            while (!result.isEmpty()){
                // insertionSort leaves scores ascending, so removing from the end writes the
                // highest score first.
                ArrayList<String> tmp = result.remove(result.size()-1);
                Double score = Double.parseDouble(tmp.get(2));
                System.out.println(score);
                ArrayList<String> record = new ArrayList<>();
                // Records below the threshold are dropped but still removed, so result is empty
                // once this loop ends.
                if(score>=scoreThreshold){
                   record = tmp;
                   for (int j=0;j<record.size();j++){
                       output.write(record.get(j)+"  ");
                       jTextArea1.append(record.get(j)+"  ");
                   }
                   output.newLine();
                   jTextArea1.append("\n");
                }             
            }
            // A blank line separates the results of consecutive candidates, even when a candidate
            // had no hits.
            output.newLine();
            jTextArea1.append("\n");
            result.clear();
        }
        jTextArea1.append("Done! Output file is saved at "+_runArgs.getOutput().getPath()+"\n");
         //close file
        if (output!=null) output.close();
        if (dataBase!=null) dataBase.close();
        if (input!=null) input.close();
        }catch(Exception ex){
            jTextArea1.append("Error! "+ex+"\n");
        }finally{
            // Runs whether the search finished or failed, so the streams are released on every
            // path.
            closeFiles();
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    /** Closes the files of the last run; closing a file that is already closed does nothing. */
    private void closeFiles(){
        try{
            if (output!=null) output.close();
        }catch(Exception ex){}
        try{
            if (dataBase!=null) dataBase.close();
        }catch(Exception ex){}
        try{
            if (input!=null) input.close();
        }catch(Exception ex){}
    }

    /**
     * Clearing the field leaves the previous threshold stored, so clearing it does not turn the
     * run button off; the text is checked for being numeric only when a run starts.
     */
    private void jTextField1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextField1KeyReleased
        if (jTextField1.getText().length()>0){
            _runArgs.setScoreThreshold(jTextField1.getText());
        }
        if (_runArgs.isRunable()){
            jButton4.setEnabled(true);
        } else jButton4.setEnabled(false);
    }//GEN-LAST:event_jTextField1KeyReleased

    private void exitMenuItemMouseExited(MouseEvent evt) {//GEN-FIRST:event_exitMenuItemMouseExited
    }//GEN-LAST:event_exitMenuItemMouseExited

    /**
     * Ends the JVM at once, unlike the File menu's quit action, which goes through the application
     * framework.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        System.exit(0);
    }//GEN-LAST:event_jButton5ActionPerformed
    /**
     * Sorts records in place by their last element parsed as a number, in ascending order. Each
     * record holds three strings, so the index taken from tmp also reads the score of A.get(j).
     * Example: scores 2.1, 0.5, 3.0 become 0.5, 2.1, 3.0.
     */
    public void insertionSort(ArrayList<ArrayList<String>> A){
        int N = A.size();
        for (int k=1;k<N;k++){
           ArrayList <String> tmp = A.get(k);
           Double tmpScore = Double.parseDouble(tmp.get(tmp.size()-1));
           int j=k-1;
           for (;j>=0;j--){
               Double cScore = Double.parseDouble(A.get(j).get(tmp.size()-1));
               // Shifting stops at the first score not greater than the one being placed, so
               // records with equal scores keep their order.
               if (cScore.compareTo(tmpScore)<=0){
                   break;
               }else{
                   A.set(j+1,A.get(j));
               } 
            }
           A.set(j+1, tmp);  
        }
    }
    /**
     * Returns [candidate, database sequence, score] for a hit, or an empty list. The score adds
     * matchString's count, forwardScan and backwardScan, each divided by the candidate length plus
     * the length difference. Example: "AGU" against "ACGU" with window 3 gives matchString 6
     * (above 3/2.0 = 1.5), forward 1 and backward 2, so the score is (6+1+2)/(3+1) = 2.25.
     * Identical strings score 4.0, the highest possible.
     */
    protected ArrayList<String> naiveMatchDB(String myString, String dbString){
        /*naive make match of given two strings
         * 
         */
        Integer numMatch;
        numMatch = matchString(myString,dbString);
        ArrayList<String> result = new ArrayList<>();
        //filter out those match times are close to zero
        if (numMatch>(myString.length()/OUTPUT_SPAN)){
            int length1 = myString.length();
            int length2 = dbString.length();
            Double score = 0.00;
            score += numMatch.doubleValue()/(length1+Math.abs(length1-length2));
            score += forwardScan(myString,dbString).doubleValue()/
                    (Math.abs(length1-length2)+length1);
            score += backwardScan(myString,dbString).doubleValue()/
                    (Math.abs(length1-length2)+length1);
            if (score>0.001){
                int endInd;
                result.add(myString);
                result.add(dbString);
                //keep at most six characters of the score text
                endInd=score.toString().length();
                if (endInd>6){
                    endInd = 6; 
                }
                result.add(score.toString().substring(0, endInd));
            }
        }
        return result;
    }
    /**
     * Counts the positions where both strings hold the same character, aligned at their starts,
     * over the shorter length; "ACGU" against "CGU" gives 0.
     */
    protected Integer forwardScan(String myString, String dbString){
        /* go through two strings from left to right, comparing chars
         * myString and dbString are guaranteed to have roughly same lengthes
         */
        Integer retVal = 0;
        int length1 = myString.length();
        int length2 = dbString.length();
        int length = length1;
        if (length>length2){
            length = length2;
        }
        for (int i=0;i<length;i++){
            if(myString.charAt(i)==dbString.charAt(i)){
                retVal++;
            }
        }
        return retVal;
    }
    /**
     * Aligns the right ends instead and stops when either string runs out; "ACGU" against "CGU"
     * compares U/U, G/G and C/C and gives 3.
     */
    protected Integer backwardScan(String myString,String dbString){
        /* go through two strings from right to left, comparing chars
         * myString and dbString are guaranteed to have roughly same lengthes
         */
        Integer retVal = 0;
        int length1 = myString.length();
        int length2 = dbString.length();
        int j = length2-1;
        for (int i=length1-1;i>=0&&j>=0;i--,j--){
            if (myString.charAt(i)==dbString.charAt(j)){
               retVal++; 
            }
        }
        return retVal;
    }
    /**
     * Counts greedy in-order matches twice, once from the right ends and once from the left ends,
     * and returns the sum, so the result is at most twice the candidate length. For each candidate
     * character the database is scanned from just past the last match. A character is given up
     * after more than SEARCH_SPAN plus numRemain mismatches, and the next character then starts
     * from the same place.
     */
    protected int matchString(String myString, String dbString){
        /*match two strings with a window of size SEARCH_SPAN
         * search starts by backward iteration of myString
         * and then forward iteration of myString, to see whether
         * we can find some matched chars
         */
        int retVal=0;
        int i;
        int j;
        int jpos;
        int numMatch;
        int numSpan;
        int numRemain;
        int myLen = myString.length();
        int dbLen = dbString.length();
        //make sure tow strings are not too distant
        if (myLen<(dbLen/LENGTH_RATIO)||myLen>(dbLen*LENGTH_RATIO)){
           return retVal; 
        }
        //backward iteration of myString
        for (i=0,jpos=0,numMatch=0,numRemain=0;i<myLen;i++){
            for (j=jpos,numSpan=0;j<dbLen;){
                if (myString.charAt(myLen-1-i)==dbString.charAt(dbLen-1-j)){
                    numMatch++;
                    jpos = j+1;
                    break;
                }else{
                    j++;
                    numSpan++;
                    numRemain = 0;
                    // numRemain is how far the candidate index has run ahead of the database
                    // position, and it widens the allowance after skipped characters; with window
                    // 3 and no lag, a character is given up at its fourth mismatch.
                    if (i>jpos){
                        numRemain = i-jpos;
                    }
                    if (numSpan>(SEARCH_SPAN+numRemain)){
                        //Does not guarantee the best matching pos 
                        break;
                    }
                }
            }
        }
        retVal+=numMatch;
        //forward iteration of myString
        for (i=0,jpos=0,numMatch=0,numRemain=0;i<myLen;i++){
            for (j=jpos,numSpan=0;j<dbLen;){
                if (myString.charAt(i)==dbString.charAt(j)){
                    numMatch++;
                    jpos = j+1;
                    break;
                }else{
                    j++;
                    numSpan++;
                    numRemain = 0;
                    if (i>jpos){
                        numRemain = i-jpos;
                    }
                    if (numSpan>(SEARCH_SPAN+numRemain)){
                        break;
                    }
                }
            }
        }
        retVal+=numMatch;
        return retVal;
    }

    //<editor-fold defaultstate="collapsed" desc="hidden code">                          
    // Variables declaration
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JComboBox jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JPanel mainPanel;
    private JMenuBar menuBar;
    /**
     * Created by showAboutBox on first use.
     */
    private JDialog aboutBox;
    // End of variables declaration
//</editor-fold>
}

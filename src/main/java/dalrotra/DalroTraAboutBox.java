/*
 * Shows a non-resizable modal-less About dialog whose title, labels and button action all come
 * from the Swing Application Framework rather than being hard-coded. The constructor builds and
 * packs the components, then makes Close the default button. The single action method,
 * closeAboutBox, is bound to the button by name through the application's ActionMap, and the same
 * disposal also happens when the window is closed from its frame.
 */
package dalrotra;

import java.awt.Font;
import java.awt.Frame;

import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * The Help > About dialog: the application's title, version and description, and a Close button.
 */
public class DalroTraAboutBox extends JDialog {

    /**
     * The parent frame is passed to JDialog so the dialog is owned by, and positioned relative to,
     * the main window.
     */
    public DalroTraAboutBox(Frame parent) {
        super(parent);
        initComponents();
        // Must run after initComponents, because closeButton is still null before it; the default
        // button lets Enter close the dialog.
        getRootPane().setDefaultButton(closeButton);
    }

    /**
     * The framework finds this method by its name "closeAboutBox" when building the ActionMap
     * below, so renaming it silently leaves the button with no action.
     */
    @Action
    public void closeAboutBox() {
        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        appTitleLabel = new JLabel();
        versionLabel = new JLabel();
        appVersionLabel = new JLabel();
        appDescLabel = new JLabel();
        closeButton = new JButton();

        // Closing from the title bar disposes the dialog, the same result as pressing Close.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The Application.* values come from DalroTraApp.properties, the parent of this ResourceMap.
        ResourceMap resourceMap = Application.getInstance(DalroTraApp.class).getContext().getResourceMap(DalroTraAboutBox.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        setName("aboutBox"); // NOI18N
        setResizable(false);

        // The title is drawn bold and four points larger than the label's default font, keeping
        // any style it already had.
        appTitleLabel.setFont(appTitleLabel.getFont().deriveFont(appTitleLabel.getFont().getStyle() | Font.BOLD, appTitleLabel.getFont().getSize() + 4));
        appTitleLabel.setText(resourceMap.getString("appTitleLabel.text")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N

        // Only the caption "version" label is bolded, at its default size; the value label beside
        // it stays plain.
        versionLabel.setFont(versionLabel.getFont().deriveFont(versionLabel.getFont().getStyle() | Font.BOLD));
        versionLabel.setText(resourceMap.getString("versionLabel.text")); // NOI18N
        versionLabel.setName("versionLabel"); // NOI18N

        appVersionLabel.setText(resourceMap.getString("appVersionLabel.text")); // NOI18N
        appVersionLabel.setName("appVersionLabel"); // NOI18N

        appDescLabel.setText(resourceMap.getString("appDescLabel.text")); // NOI18N
        appDescLabel.setName("appDescLabel"); // NOI18N

        // The ActionMap is built for this instance, so the looked-up action calls closeAboutBox on
        // this dialog.
        ActionMap actionMap = Application.getInstance(DalroTraApp.class).getContext().getActionMap(DalroTraAboutBox.class, this);
        closeButton.setAction(actionMap.get("closeAboutBox")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally all rows share one left-aligned column between container margins, except
        // Close, which is pushed to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(appTitleLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(versionLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(appVersionLabel))
                    .addComponent(appDescLabel)
                    .addComponent(closeButton, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        // Vertically the rows stack title, version row, description and Close with wide gaps, and
        // the two version labels align on their text baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(appTitleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(versionLabel)
                    .addComponent(appVersionLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(appDescLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeButton)
                .addContainerGap())
        );

        // Sizes the non-resizable dialog to its labels' preferred sizes, so longer resource texts
        // widen it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration
    private JLabel appDescLabel;
    private JLabel appTitleLabel;
    private JLabel appVersionLabel;
    private JButton closeButton;
    private JLabel versionLabel;
    // End of variables declaration
}

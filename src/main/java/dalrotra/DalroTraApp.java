package dalrotra;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class DalroTraApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        // The view becomes the single main frame; its constructor builds all widgets and sets
        // defaults before it appears.
        show(new DalroTraView(this));
    }

    /**
     * This method is to initialize the specified window by injecting resources.
     * Windows shown in our application come fully initialized from the GUI
     * builder, so this additional configuration is not needed.
     */
    @Override protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of DalroTraApp
     */
    public static DalroTraApp getApplication() {
        // Returns the instance created by launch, so it is only usable after main has run.
        return Application.getInstance(DalroTraApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(DalroTraApp.class, args);
    }
}

/*
 * Holds the run settings chosen in the main window: the three files, plus the window size and
 * score threshold kept as the text the user entered.
 */
package dalrotra;

import java.io.File;

public class runArgs {
    protected File input = null;
    protected File database = null;
    protected File output = null;
    /**
     * Empty until set, which isRunable treats as missing.
     */
    protected String windowSize = "";
    protected String scoreThreshold = "";
    
    public void setInput(File file){
        this.input = file;
    }
    public void setDatabase(File file){
        this.database = file;
    }
    public void setOutput(File file){
        this.output = file;
    }
    public void setWindowSize(String value){
        this.windowSize = value;
    }
    public void setScoreThreshold(String value){
        this.scoreThreshold = value;
    }
    public File getInput(){
        return input;
    }
    public File getOutput(){
        return output;
    }    
    public File getDatabase(){
        return database;
    }
    public String getWindowSize(){
        return windowSize;
    }
    public String getScoreThreshold(){
        return scoreThreshold;
    }
    //check whether we have enough args to run
    public boolean isRunable(){
        // Only presence is checked; the two text values are parsed only when a run starts, so
        // non-numeric text still counts as set.
        if ((input==null)||(output==null)||(database==null)||
           (windowSize.length()<=0)||(scoreThreshold.length()<=0)){
            return false;
        }else{
            return true;
        }
    }
}

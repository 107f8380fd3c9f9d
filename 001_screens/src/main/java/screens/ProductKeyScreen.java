/*
 * An install4j wizard screen that shows one ProductKeyPanel, created along with the screen and
 * stretched to fill both directions. Each activation passes the installer context to the panel,
 * which needs it before its verifier runs and uses it to restore saved values and set the Next
 * button.
 */
package screens;

import com.install4j.api.screens.AbstractInstallerScreen;

import javax.swing.JComponent;

public class ProductKeyScreen extends AbstractInstallerScreen {
    private ProductKeyPanel keyPanel = new ProductKeyPanel();
    
    @Override
    public String getTitle() {
        return "PrintMaster Software Registration";
    }
    
    @Override
    public String getSubTitle() { 
        return "To install PrintMaster, you must provide all of the information requested below including an authentic Product Key."; 
    }

    @Override
    public boolean isFillVertical() {
        return true;
    }

    @Override
    public boolean isFillHorizontal() {
        return true;
    }
    
    @Override
    public void activated() { 
        keyPanel.activated(getInstallerContext()); 
    }
    
    @Override
    public JComponent createComponent() {
        return keyPanel;
    }
    

}

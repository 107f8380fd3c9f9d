/*
 * A Swing form that collects a first name, a last name, a US or Canadian postal code and a product
 * key for an install4j wizard. One shared InputVerifier is attached to all four fields. Each time
 * it runs, it re-checks the whole screen, copies accepted values into installer variables and
 * enables Next only when every check passes. The key check loads keyStore.ks, found next to this
 * class, and asks the licensing library's ProductKey whether the key fits the product and the
 * major version taken from APP_VERSION. activated must run before any verification, because both
 * the verifier and the key check read the context it stores.
 */
package screens;

import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.storyrock.licensing.NotInitializedException;
import com.storyrock.licensing.ProductKey;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class ProductKeyPanel extends JPanel {
    /**
     * In MaskFormatter patterns, "#" is a digit, "U" is a letter forced to upper case, and "A" is
     * a letter or digit. The non-mask characters (space, dash) stay fixed in the text.
     */
    private MaskFormatter zipFormat;
    private MaskFormatter canadianFormat;
    private MaskFormatter keyFormat;
    
    private KeyJumpListener keyJumpListener;
    private KeyVerifier keyVerifier;
    
    private InstallerContext context;
    /**
     * Staging area filled by isScreenValid and isProductKeyValid and read by KeyVerifier. Entries
     * are overwritten but never removed, so values from an earlier valid entry remain after a
     * later failure.
     */
    private Map<String, Object> map = new HashMap<String, Object>();
    
    private JCheckBox canadianCheckBox;
    private JTextField firstNameFld;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextArea jTextArea1;
    private JTextField lastNameFld;
    private JFormattedTextField productKeyField;
    private JFormattedTextField zipFld;


    public ProductKeyPanel() {
        // If a mask pattern fails to parse, the error is shown and initComponents is skipped, so
        // no fields are built.
        try {
            zipFormat = new MaskFormatter("#####");
            canadianFormat = new MaskFormatter("U#U #U#");
            // Fifteen positions: 13 key characters plus two fixed dashes, for example
            // "ABCDE-FGHIJ-KLM". The dashes are part of the text, so the 15-character length
            // checks elsewhere count them. Committing on each valid edit keeps the field's value
            // in step with typing.
            keyFormat = new MaskFormatter("AAAAA-AAAAA-AAA");
            keyFormat.setCommitsOnValidEdit(true);
            
            keyJumpListener = new KeyJumpListener();
            keyVerifier = new KeyVerifier();
            initComponents();

        }
        catch (ParseException pex) {
            Util.showMessage(pex.getMessage(), JOptionPane.ERROR_MESSAGE);
        }
    }
    
    public void activated(InstallerContext pContext) {
        // The context is stored first because isScreenValid can reach isProductKeyValid, which
        // reads APP_VERSION from it. The Next button state comes from the fields' current
        // contents, before the saved variables below are copied in.
        context = pContext;
        context.getWizardContext().setNextButtonEnabled(isScreenValid(false));
        keyJumpListener.setContext(context);
        String first_name = (String)context.getVariable("first_name");
        if(first_name != null)
            firstNameFld.setText(first_name);
        String last_name = (String)context.getVariable("last_name");
        if(last_name != null)
            lastNameFld.setText(last_name);
        String zip = (String)context.getVariable("zip");
        if(zip != null)
            zipFld.setText(zip);
        String key = (String)context.getVariable("key");
        // The stored key keeps its dashes, so it fits the mask when set back as the value.
        if(key != null)
            productKeyField.setValue(key);
        
        firstNameFld.requestFocusInWindow();
    }
    
    /** Creates and lays out the form's components. */
    private void initComponents() {
        jLabel1 = new JLabel();
        firstNameFld = new JTextField();
        jLabel2 = new JLabel();
        lastNameFld = new JTextField();
        jLabel3 = new JLabel();
        jTextArea1 = new JTextArea();
        // The read-only instruction area uses the label font so it matches the other text.
        jTextArea1.setFont(jLabel1.getFont());
        zipFld = new JFormattedTextField(zipFormat);
        canadianCheckBox = new JCheckBox();
        jLabel10 = new JLabel();
        productKeyField = new JFormattedTextField(keyFormat);
        productKeyField.addKeyListener(keyJumpListener);
        
        // Rows: 0 first name, 1 last name, 2 zip field with the Canadian check box, 3
        // international note, 4 instructions, 5 product key, with the label column at x = 0.
        setLayout(new GridBagLayout());
        
        jLabel1.setText("First name:");
        // gridx and gridy are left at RELATIVE here, so this label and the next field fill row 0
        // in the order they are added.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(15, 0, 5, 5);
        add(jLabel1, gridBagConstraints);
        // The same KeyVerifier instance is shared by all four fields, so leaving any of them
        // re-checks the whole screen.
        firstNameFld.setInputVerifier(getInputVerifier());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(15, 0, 5, 0);
        add(firstNameFld, gridBagConstraints);
        
        jLabel2.setText("Last name:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(jLabel2, gridBagConstraints);
        lastNameFld.setInputVerifier(getInputVerifier());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(lastNameFld, gridBagConstraints);

        jLabel3.setText("Zip code:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jLabel3, gridBagConstraints);

        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        jTextArea1.setLineWrap(true);
        jTextArea1.setText("Enter the 13-character Product Key in the field below. Your product key can be found in your Purchase Confirmation e-mail.");
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jTextArea1.setFocusable(false);
        jTextArea1.setMargin(new Insets(2, 0, 2, 2));
        jTextArea1.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(jTextArea1, gridBagConstraints);

        zipFld.setColumns(6);
        zipFld.setInputVerifier(getInputVerifier());
        
        // GridBagLayout falls back to minimum sizes when space is short, so this sets how far the
        // zip field may shrink; the Mac OS size is larger.
        Dimension minSize;
        if(Util.isMacOS())
            minSize = new Dimension(86, 28);
        else
            minSize = new Dimension(54, 20);
        zipFld.setMinimumSize(minSize);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 2, 0);
        add(zipFld, gridBagConstraints);

        canadianCheckBox.setText("Use Canadian Format");
        canadianCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        canadianCheckBox.setMargin(new Insets(0, 0, 0, 0));
        canadianCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                canadianCheckBoxActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 10, 0, 0);
        add(canadianCheckBox, gridBagConstraints);

        jLabel10.setText("For international customers, except Canada, use 99999");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 25, 0);
        add(jLabel10, gridBagConstraints);

        productKeyField.setColumns(16);
        // PERSIST keeps a partly typed key in the field when focus leaves, without committing or
        // reverting it.
        productKeyField.setFocusLostBehavior(JFormattedTextField.PERSIST);
        productKeyField.setFont(new Font("Courier New", Font.PLAIN, 12));
        productKeyField.setInputVerifier(getInputVerifier());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Gives this last row half of the extra vertical space, keeping the form near the top of a
        // tall screen.
        gridBagConstraints.weighty = 0.50;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        add(productKeyField, gridBagConstraints);
    }

    /**
     * The JFormattedTextField constructor wrapped the formatter in a DefaultFormatterFactory, so
     * the cast holds. The value is cleared before the swap so text typed for one layout is not
     * carried into the other.
     */
    private void canadianCheckBoxActionPerformed(ActionEvent evt) {
        if (canadianCheckBox.isSelected()) {
            zipFld.setValue("");
            ((DefaultFormatterFactory)zipFld.getFormatterFactory()).setDefaultFormatter(canadianFormat);
        } 
        else {
            zipFld.setValue("");
            ((DefaultFormatterFactory)zipFld.getFormatterFactory()).setDefaultFormatter(zipFormat);
        }
    }

    /**
     * Returns the shared verifier so the fields built in initComponents all receive the same
     * instance.
     */
    @Override
    public InputVerifier getInputVerifier() {
        return keyVerifier;
    }
    
    /**
     * Only the mask's placeholder spaces are removed; the dashes stay, so a complete key keeps its
     * 15-character length.
     */
    private String getProductKey() {
        String productKey = productKeyField.getText();
        return keyJumpListener.removeSpaces(productKey);
    }
    
    /**
     * Checks run in a fixed order and stop at the first failure, so at most one message is shown
     * and focus goes to that field. The map is updated only when every check passes. With
     * showMessage false, the result is computed silently.
     */
    public boolean isScreenValid(boolean showMessage) {
        if(!isFirstNameValid()) {
            if(showMessage) {
                Util.showMessage("<html>The <b>First name</b> is missing.<br>Please enter your first name in the <b>First Name</b> field.</html>", JOptionPane.ERROR_MESSAGE);
                firstNameFld.requestFocusInWindow();
            }
            return false;
        }
        if(!isLastNameValid()) {
            if(showMessage) {
                Util.showMessage("<html>The <b>Last name</b> is missing.<br>Please enter your last name in the <b>Last Name</b> field.</html>", JOptionPane.ERROR_MESSAGE);
                lastNameFld.requestFocusInWindow();
            }
            return false;
        }
        if(!isZipValid()) {
            if(showMessage) {
                Util.showMessage("<html>The <b>Zip code</b> is missing.<br>Please enter your zip code in the <b>Zip code</b> field.</html>", JOptionPane.ERROR_MESSAGE);
                zipFld.requestFocusInWindow();
            }
            return false;
        }
        if(!isProductKeyValid()) {
            if(showMessage) {
                Util.showMessage("<html>The Product Key you have typed is not valid.<br> Please verify that you have typed in your Product Key exactly as it is shown.</html>", JOptionPane.ERROR_MESSAGE);
                productKeyField.requestFocusInWindow();
            }
            return false;
        }
        else {
            map.put("first_name", firstNameFld.getText());
            map.put("last_name", lastNameFld.getText());
            map.put("zip", zipFld.getText());
            map.put("key", getProductKey());
            return true;
        }
    }
    
    private boolean isFirstNameValid() {
        return firstNameFld.getText().length() != 0;
    }
    
    private boolean isLastNameValid() {
        return lastNameFld.getText().length() != 0;
    }
    
    private boolean isZipValid() {
        // An empty masked field holds placeholder spaces, so the text is trimmed before its length
        // is tested.
        return zipFld.getText().trim().length() != 0;
    }
    
    private boolean isProductKeyValid() {
        boolean valid = false;
        String productKey = getProductKey();
        // Anything other than a full 15-character entry fails without loading the key store.
        if(productKey.length() == 15) {
            try {
                // ProductKey is initialised again from a fresh stream on every call.
                InputStream is = getClass().getResourceAsStream("keyStore.ks");
                ProductKey.init(is);
                // Only the first character of APP_VERSION is used: "5.2" gives "5", passed as 5.
                String version = context.getCompilerVariable("APP_VERSION").substring(0, 1);
                valid =  ProductKey.isKeyValid(productKey, ProductKey.STORYROCK_APPS.MY_MEMORIES_SUITE, Integer.valueOf(version));
                if(valid) {
                    // All three are staged here, but KeyVerifier copies only type into an
                    // installer variable.
                    map.put("type", ProductKey.getType().toString());
                    map.put("serial", ProductKey.getSerial());
                    map.put("version", ProductKey.getVersion());
                }
            }
            catch(NotInitializedException ex) {
                // An initialisation failure is reported and the key is treated as invalid.
                Util.showErrorMessage(ex.getMessage());
            }
        }
        return valid;
    }
    
    /**
     * Focus is never held back. The verifier always returns true and signals validity only through
     * the Next button.
     */
    private class KeyVerifier extends InputVerifier {
        @Override
        public boolean verify(JComponent input) {
            /*
             * The verifier is called for the specific field in case 
             * some further action must be taken, but it actually passes
             * the decision of whether the screen is valid or not. It 
             * does this by calling isScreenValid().
             * 
             * To prevent the validation messages from flashing on the screen every
             * time the input verifier is called, the dialog pop-up will only launch
             * if the parameter <code>showMessage</code> is <code>true</code>, which
             * is the case only for the Product Key field.
             */
            boolean valid = isScreenValid(input == productKeyField);
            // Copies the values staged by the successful isScreenValid call into installer
            // variables, so activated can restore them later.
            if(valid) {
                context.setVariable("first_name", map.get("first_name"));
                context.setVariable("last_name", map.get("last_name"));
                context.setVariable("zip", map.get("zip"));
                context.setVariable("key", map.get("key"));
                context.setVariable("type", map.get("type"));
            }
            context.getWizardContext().setNextButtonEnabled(valid);
            return true;
        }

    }
    
}

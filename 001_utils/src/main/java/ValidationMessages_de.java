import de.lanmefen.baselibs.utils.util.MultiPropertiesResourceBundle;

/**
 * The _de suffix makes ResourceBundle pick this class for German locales.
 */
public class ValidationMessages_de extends MultiPropertiesResourceBundle {
  // Dies ist nur eine Dummy-Klasse, die dazu dient, custom messages aus den Resource-Bundle-Files wiederzufinden. Dies gilt analog auch für *_de.
}

import de.lanmefen.baselibs.utils.util.MultiPropertiesResourceBundle;

/**
 * No members of its own; the class name must stay ValidationMessages, the bundle base name Bean
 * Validation looks up.
 */
public class ValidationMessages extends MultiPropertiesResourceBundle {
  // Dies ist nur eine Dummy-Klasse, die dazu dient, custom messages aus den Resource-Bundle-Files wiederzufinden. Dies gilt analog auch für *_de.
}

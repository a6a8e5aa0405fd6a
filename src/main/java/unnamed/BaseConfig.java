package unnamed;

/**
 * Base of the app's static configuration classes, such as Menus.
 */
public class BaseConfig {
}

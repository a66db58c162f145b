package injector;

/**
 * Hilt_App casts its application component to this type; the app has no members to inject.
 */
public interface App_GeneratedInjector {
}

/*
 * Unchecked exception reporting that a context object's class differs from the expected class.
 */
package software.pritanor.common.domain.error.exception;

public class ErrorMessageContextClassMisMatch
        extends RuntimeException {

    private static final long serialVersionUID = -7246739035980302898L;

    public ErrorMessageContextClassMisMatch(Class<?> expectedClass, Class<?> providedClass) {
        // Both classes must be non-null, because getSimpleName is called on each.
        super(String.format("Context class mismatch. Expected: '%s', provided: '%s'", expectedClass.getSimpleName(), providedClass.getSimpleName()));
    }
}

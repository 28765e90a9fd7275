package software.pritanor.common.domain.error.definition;

import software.pritanor.common.domain.definition.DefinitionType;
import software.pritanor.common.domain.error.data.ErrorMessage;

/**
 * An interface for marking a definition as Error type
 */
public interface ErrorType
        extends DefinitionType<ErrorType> {

    /**
     * Return a default error message
     *
     * @return error message
     */
    String getErrorMessage();

    /**
     * Create empty error message represented by this error type
     *
     * @return error message
     */
    ErrorMessage createErrorMessage();

    /**
     * Create error message represented by this error type and provided context data
     *
     * @param context context data for error
     * @return error message
     */
    ErrorMessage createErrorMessage(Object... context);

}

package software.pritanor.common.domain.error.operation;

import java.util.Collections;
import java.util.Set;

import javax.annotation.Nullable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import software.pritanor.common.domain.error.data.ErrorMessage;

/**
 * A class for representing an abstract result of an operation that can succeed or fail with optional data.
 *
 * @param <ResponseDataT> class of data in operation result
 */
@ToString
@EqualsAndHashCode
public abstract class AbstractOperationResult<ResponseDataT>
        implements OperationResult<ResponseDataT> {
    /**
     * True if operation was successful.
     */
    private final boolean successful;

    /**
     * Set of error messages of the operation.
     */
    private final Set<ErrorMessage> errorMessages;

    /**
     * Initialize the operation result as successful.
     */
    protected AbstractOperationResult() {
        // Every result made this way holds no errors and is successful.
        this.errorMessages = Collections.emptySet();
        this.successful = true;
    }

    /**
     * Initialize the operation result with optional list of failures. If list of error messages is not empty,
     * then the result is considered as unsuccessful.
     *
     * @param errorMessages optional list of error messages if any
     */
    protected AbstractOperationResult(@Nullable Set<ErrorMessage> errorMessages) {
        // A null set counts as no errors. The set is stored as passed, not copied.
        this.errorMessages = errorMessages != null ? errorMessages : Collections.emptySet();
        // The flag is fixed here, so later changes to the caller's set show in getErrorMessages
        // but never change successful.
        this.successful = this.errorMessages.isEmpty();
    }

    /**
     * Initialize the operation result with optional list of failures and explicitly set success flag of operation result.
     *
     * @param isSuccessful  flag indicating whether operation was successful or not
     * @param errorMessages optional list of error messages if any
     */
    protected AbstractOperationResult(boolean isSuccessful, @Nullable Set<ErrorMessage> errorMessages) {
        // The flag is taken as given, so a result may be successful with errors or failed with
        // none.
        this.successful = isSuccessful;
        this.errorMessages = errorMessages != null ? errorMessages : Collections.emptySet();
    }

    @Override
    public Set<ErrorMessage> getErrorMessages() {
        return errorMessages;
    }

    @Override
    public boolean isSuccessful() {
        return successful;
    }
}

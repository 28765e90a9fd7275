package software.pritanor.common.domain.error.operation;

import java.util.Collection;
import java.util.Set;

import javax.annotation.Nullable;

import lombok.NoArgsConstructor;
import lombok.NonNull;

import software.pritanor.common.domain.error.data.ErrorMessage;
import software.pritanor.common.domain.error.data.ErrorMessageBuilder;
import software.pritanor.common.domain.error.definition.ErrorType;

/**
 * A builder of operation result object.
 */
@NoArgsConstructor
public final class OperationResultBuilder {

    /**
     * Builder of error messages.
     */
    private final ErrorMessageBuilder errorMessageBuilder = new ErrorMessageBuilder();

    /**
     * Return true if there are some error messages
     *
     * @return true there are some error messages, otherwise false
     */
    public boolean isFailure() {
        // All state lives in the message builder, so this and isSuccessful always reflect the
        // messages added so far.
        return errorMessageBuilder.isFailure();
    }

    /**
     * Return false if there are some error messages
     *
     * @return false there are some error messages, otherwise true
     */
    public boolean isSuccessful() {
        return errorMessageBuilder.isSuccessful();
    }

    /**
     * Add all error messages to operation result
     */
    public OperationResultBuilder addAll(@NonNull Collection<ErrorMessage> errorMessages) {
        // Messages are added in the collection's iteration order, each through the same call as a
        // single add.
        errorMessages.forEach(errorMessageBuilder::add);
        return this;
    }

    /**
     * Add all error messages from another operation result
     *
     * @param result operation result
     */
    public OperationResultBuilder add(@NonNull OperationResult<?> result) {
        // Only the other result's messages are taken. Its data and success flag are ignored.
        result.getErrorMessages().forEach(errorMessageBuilder::add);
        return this;
    }

    /**
     * Add error (failure) message to operation result
     *
     * @param errorMessage error (failure) message
     */
    public OperationResultBuilder add(@NonNull ErrorMessage errorMessage) {
        errorMessageBuilder.add(errorMessage);
        return this;
    }

    /**
     * Add error (failure) message represented by an error type to operation result.
     * If the optional given error message is null, then the default message of an error type is used.
     *
     * @param errorType an error type
     * @param message   error message or null for default error message
     * @param context   context for optional additional data to error message
     */
    public OperationResultBuilder add(@NonNull ErrorType errorType, @Nullable String message, @Nullable Object... context) {
        // Only the type's id is stored, not the type itself. Only a null message falls back to the
        // type's default text.
        errorMessageBuilder.add(
                errorType.getId(),
                message == null ? errorType.getErrorMessage() : message,
                context);
        return this;
    }

    /**
     * Create the operation result without data.
     *
     * @param <ResponseDataT> class of data in operation result
     * @return operation result
     */
    public <ResponseDataT> OperationResult<ResponseDataT> build() {
        // The result holds null data. Its type parameter is inferred from the call site.
        return build(null);
    }

    /**
     * Create the operation result with optional data.
     *
     * @param data optional data of operation result
     * @return operation result
     */
    public <ResponseDataT> OperationResult<ResponseDataT> build(@Nullable final ResponseDataT data) {
        // Success depends only on whether any message was added. The data is attached to the
        // result either way.
        final Set<ErrorMessage> errorMessages = errorMessageBuilder.build();
        return errorMessages.isEmpty()
                ? OperationResult.ofSuccess(data)
                : OperationResult.ofFailure(data, errorMessages);
    }
}

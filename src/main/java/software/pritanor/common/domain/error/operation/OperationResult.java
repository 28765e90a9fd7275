package software.pritanor.common.domain.error.operation;

import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.NonNull;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import software.pritanor.common.domain.error.data.ErrorMessage;
import software.pritanor.common.domain.error.data.ErrorMessageBuilder;

/**
 * Interface comprising the result of an operation that is successful or not.
 * A factory for creating instances of this class is provided by static methods:
 * <ul>
 *     <li>{@link OperationResult#ofSuccess()}</li>
 *     <li>{@link OperationResult#ofSuccess(Object)}</li>
 *     <li>{@link OperationResult#ofFailureEmpty(Set)}</li>
 *     <li>{@link OperationResult#ofFailureEmpty(ErrorMessage)}</li>
 *     <li>{@link OperationResult#ofFailure(Object, Set)}</li>
 *     <li>{@link OperationResult#ofFailure(Object, ErrorMessage)}</li>
 *     <li>{@link OperationResult#ofFailure(ErrorMessage)}</li>
 *     <li>{@link OperationResult#ofFailure(Set)}</li>
 * </ul>
 *
 * @param <ResponseDataT> class of data in operation result
 */
public interface OperationResult<ResponseDataT> {

    /**
     * Return if is operation a success.
     *
     * @return true if operation is successful, false otherwise
     */
    boolean isSuccessful();

    /**
     * Return if is operation a failure.
     *
     * @return true if operation is a failure, false otherwise
     */
    default boolean isFailure() {
        // Failure is always the negation of isSuccessful, so implementations define only that
        // method.
        return !isSuccessful();
    }

    /**
     * Return error messages
     *
     * @return error messages
     */
    Set<ErrorMessage> getErrorMessages();

    /**
     * Return response data of operation result if any.
     *
     * @return the data or null for if none
     */
    ResponseDataT getData();

    /**
     * Create successful operation with default status.
     *
     * @return success
     */
    @NonNull
    static OperationResult<Void> ofSuccess() {
        // The result carries no data (Void).
        return SuccessfulOperationResult.ofEmpty();
    }

    /**
     * Create successful operation with default status with data.
     *
     * @param data success
     * @return success
     */
    @NonNull
    static <ResponseDataT> OperationResult<ResponseDataT> ofSuccess(@Nullable final ResponseDataT data) {
        // Null data still gives a successful result.
        return SuccessfulOperationResult.ofData(data);
    }

    /**
     * Factory method for creating failure operation result for data the operation result constructed from other operation result.
     *
     * @param operationResult an operation result which contains logs
     * @param <ResponseDataT> class of data in operation result
     * @return operation result containing failed data and logs
     */
    @NonNull
    static <ResponseDataT> OperationResult<ResponseDataT> fromResult(@NonNull OperationResult<?> operationResult) {
        // Only the error messages are carried over, re-added one by one through a new builder. The
        // source's data is dropped and the new result holds null data.
        final ErrorMessageBuilder builder = new ErrorMessageBuilder();
        operationResult.getErrorMessages().forEach(builder::add);
        return UnsuccessfulOperationResult.ofErrors(null, builder.build());
    }

    /**
     * Factory method for creating failure operation result for data containing already constructed error logs.
     *
     * @param <ResponseDataT> class of data in operation result
     * @param errorMessage    error message to add
     * @return operation result containing failed data and logs
     */
    @NonNull
    static <ResponseDataT> OperationResult<ResponseDataT> ofFailure(@Nullable final ErrorMessage errorMessage) {
        // A null argument gives a one-element set that holds null, not an empty set. The set from
        // Collections.singleton is immutable.
        return UnsuccessfulOperationResult.ofErrors(null, Collections.singleton(errorMessage));
    }

    /**
     * Factory method for creating failure operation result for data containing already constructed error logs.
     *
     * @param <ResponseDataT> class of data in operation result
     * @param errorMessages   error messages
     * @return operation result containing failed data and logs
     */
    @NonNull
    static <ResponseDataT> OperationResult<ResponseDataT> ofFailure(@Nullable final Set<ErrorMessage> errorMessages) {
        // A null set is passed through unchanged.
        return UnsuccessfulOperationResult.ofErrors(null, errorMessages);
    }

    /**
     * Factory method for creating failure operation result for data containing already constructed error logs and some response data.
     *
     * @param <ResponseDataT> class of data in operation result
     * @param data            the data
     * @param errorMessages   error messages
     * @return operation result containing failed data and logs
     */
    @NonNull
    static <ResponseDataT> OperationResult<ResponseDataT> ofFailure(@Nullable final ResponseDataT data, @Nullable final Set<ErrorMessage> errorMessages) {
        return UnsuccessfulOperationResult.ofErrors(data, errorMessages);
    }

    /**
     * Factory method for creating failure operation result for data containing already constructed error logs and some response data.
     *
     * @param <ResponseDataT> class of data in operation result
     * @param data            the data
     * @param errorMessage    error message
     * @return operation result containing failed data and logs
     */
    @NonNull
    static <ResponseDataT> OperationResult<ResponseDataT> ofFailure(@Nullable final ResponseDataT data, @Nullable final ErrorMessage errorMessage) {
        // As with the single-message form, a null message becomes a set that holds one null
        // element.
        return UnsuccessfulOperationResult.ofErrors(data, Collections.singleton(errorMessage));
    }

    /**
     * Factory method for creating failure operation result without data containing already constructed error logs.
     *
     * @param errorMessages error messages
     * @return operation result containing failed logs
     */
    @NonNull
    static OperationResult<Void> ofFailureEmpty(@Nullable final Set<ErrorMessage> errorMessages) {
        // The result carries no data (Void).
        return UnsuccessfulOperationResult.ofEmpty(errorMessages);
    }

    /**
     * Factory method for creating failure operation result without data containing an already constructed error log.
     *
     * @param errorMessage error message
     * @return operation result containing failed logs
     */
    @NonNull
    static OperationResult<Void> ofFailureEmpty(@Nullable final ErrorMessage errorMessage) {
        // A null message gives a one-element set that holds null. The set is immutable.
        return UnsuccessfulOperationResult.ofEmpty(Collections.singleton(errorMessage));
    }

    /**
     * Generate element of text in nice looking style.
     */
    default String prettyErrorMessage() {
        // Each field line starts with a comma, including the first. For example, codes 3 and 7
        // give "OperationResult{\n,successful=false\n,errorCodes=3, 7\n,errorMessages=...}". Codes
        // pass through String.valueOf, so a null code prints as "null".
        return new StringBuilder("OperationResult{\n")
                .append(",successful=").append(isSuccessful()).append("\n")
                .append(",errorCodes=")
                .append(this.getErrorMessages().stream().map(ErrorMessage::getCode).map(String::valueOf).collect(Collectors.joining(", ")))
                .append("\n")
                .append(",errorMessages=")
                .append(this.getErrorMessages().stream()
                        .map(errorMessage -> ToStringBuilder.reflectionToString(errorMessage, ToStringStyle.MULTI_LINE_STYLE))
                        .collect(Collectors.joining(",\n")))
                .append("}").toString();
    }
}

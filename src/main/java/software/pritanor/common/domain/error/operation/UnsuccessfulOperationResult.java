package software.pritanor.common.domain.error.operation;

import java.util.Set;

import javax.annotation.Nullable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import software.pritanor.common.domain.error.data.ErrorMessage;

/**
 * A failed result of an operation with error messages and optional data. It is a failure even
 * with no error messages.
 *
 * @param <ResponseDataT> class of data in operation result
 */
@Getter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public final class UnsuccessfulOperationResult<ResponseDataT>
        extends AbstractOperationResult<ResponseDataT> {

    /**
     * Data of the operation, may be null.
     */
    private final ResponseDataT data;

    private UnsuccessfulOperationResult(@Nullable ResponseDataT data, @Nullable Set<ErrorMessage> errorMessages) {
        super(false, errorMessages);
        this.data = data;
    }

    /**
     * Create failed operation result with data.
     *
     * @param data          optional data
     * @param errorMessages error messages
     * @return failure
     */
    public static <ResponseDataT> OperationResult<ResponseDataT> ofErrors(@Nullable ResponseDataT data, @Nullable Set<ErrorMessage> errorMessages) {
        return new UnsuccessfulOperationResult<>(data, errorMessages);
    }

    /**
     * Create failed operation result without data.
     *
     * @param errorMessages error messages
     * @return failure
     */
    public static OperationResult<Void> ofEmpty(@Nullable Set<ErrorMessage> errorMessages) {
        return ofErrors(null, errorMessages);
    }
}

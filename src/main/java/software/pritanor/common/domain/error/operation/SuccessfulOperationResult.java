package software.pritanor.common.domain.error.operation;

import javax.annotation.Nullable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * A successful result of an operation with optional data.
 *
 * @param <ResponseDataT> class of data in operation result
 */
@Getter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public final class SuccessfulOperationResult<ResponseDataT>
        extends AbstractOperationResult<ResponseDataT> {

    /**
     * Data of the operation, may be null.
     */
    private final ResponseDataT data;

    private SuccessfulOperationResult(@Nullable ResponseDataT data) {
        super();
        this.data = data;
    }

    /**
     * Create successful operation result without data.
     *
     * @return success
     */
    public static OperationResult<Void> ofEmpty() {
        return new SuccessfulOperationResult<>(null);
    }

    /**
     * Create successful operation result with data.
     *
     * @param data optional data
     * @return success
     */
    public static <ResponseDataT> OperationResult<ResponseDataT> ofData(@Nullable ResponseDataT data) {
        return new SuccessfulOperationResult<>(data);
    }
}

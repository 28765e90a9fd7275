/*
 * Checks the static factories of OperationResult for their success flag, data and messages. It
 * also checks the layout of prettyErrorMessage and how fromResult converts a result to another
 * data type.
 */
package software.pritanor.common.domain.error.operation;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Set;

import org.junit.jupiter.api.Test;

import software.pritanor.common.domain.error.data.ErrorMessage;
import software.pritanor.common.domain.error.definition.ECommonErrorType;

class OperationResultTest {

    /**
     * Shared by both tests; its code is expected to be 404.
     */
    private final ErrorMessage notFound = ECommonErrorType.NOT_FOUND.createErrorMessage();

    @Test
    void factoriesGiveFlagDataAndMessages() {
        OperationResult<String> success = OperationResult.ofSuccess("data");
        assertThat(success.isSuccessful()).isTrue();
        assertThat(success.isFailure()).isFalse();
        assertThat(success.getData()).isEqualTo("data");
        assertThat(success.getErrorMessages()).isEmpty();
        // The no-argument success carries no data and still reports success.
        assertThat(OperationResult.ofSuccess().isSuccessful()).isTrue();

        OperationResult<String> failure = OperationResult.ofFailure("data", notFound);
        assertThat(failure.isFailure()).isTrue();
        assertThat(failure.getData()).isEqualTo("data");
        assertThat(failure.getErrorMessages()).containsExactly(notFound);
        // An empty set of messages still gives a failure, so the flag, not the message count,
        // decides the outcome.
        assertThat(OperationResult.ofFailureEmpty(Set.of()).isFailure()).isTrue();

        // Each field after the header sits on its own line starting with a comma, and errorCodes
        // lists the codes, here just 404.
        assertThat(failure.prettyErrorMessage())
                .startsWith("OperationResult{\n,successful=false\n,errorCodes=404\n,errorMessages=")
                .contains("Resource not found. Ave Tomas.");
    }

    @Test
    void fromResultKeepsErrorsDropsDataAndIsAlwaysFailure() {
        // The data is dropped because its type changes from String to Integer, and the messages
        // are kept.
        OperationResult<Integer> fromFailure = OperationResult.fromResult(OperationResult.ofFailure("data", notFound));
        assertThat(fromFailure.isFailure()).isTrue();
        assertThat(fromFailure.getData()).isNull();
        assertThat(fromFailure.getErrorMessages()).extracting(ErrorMessage::getCode).containsExactly(404);

        // Even a successful source turns into a failure, with no messages.
        OperationResult<Integer> fromSuccess = OperationResult.fromResult(OperationResult.ofSuccess("data"));
        assertThat(fromSuccess.isFailure()).isTrue();
        assertThat(fromSuccess.getErrorMessages()).isEmpty();
    }
}

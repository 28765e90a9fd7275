/*
 * Checks the operation result builder: with no errors it builds a success carrying the data. Once
 * errors are added it builds a failure that still carries the data. A null message text there
 * falls back to the error type's default text.
 */
package software.pritanor.common.domain.error.operation;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;

import java.util.Set;

import org.junit.jupiter.api.Test;

import software.pritanor.common.domain.error.data.ErrorMessage;
import software.pritanor.common.domain.error.definition.ECommonErrorType;

class OperationResultBuilderTest {

    @Test
    void buildWithoutErrorsIsSuccessWithData() {
        OperationResult<String> result = new OperationResultBuilder().build("data");
        assertThat(result.isSuccessful()).isTrue();
        assertThat(result.getData()).isEqualTo("data");
    }

    @Test
    void errorTypeUsesDefaultMessageOnlyWhenNull() {
        // A null text selects the type's default message, while the CONFLICT entry keeps its own
        // text; the "ctx" argument becomes the GONE entry's context.
        OperationResultBuilder builder = new OperationResultBuilder()
                .add(ECommonErrorType.GONE, null, "ctx")
                .add(ECommonErrorType.CONFLICT, "Order 7 was changed.");
        assertThat(builder.isFailure()).isTrue();

        OperationResult<String> result = builder.build("data");
        assertThat(result.isFailure()).isTrue();
        assertThat(result.getData()).isEqualTo("data");
        // Codes 410 and 409 are what the test expects for GONE and CONFLICT; the text is compared
        // against the type's own default only for the entry added with null.
        assertThat(result.getErrorMessages()).extracting(ErrorMessage::getCode, ErrorMessage::getMessage)
                .containsExactlyInAnyOrder(
                        tuple(410, ECommonErrorType.GONE.getErrorMessage()),
                        tuple(409, "Order 7 was changed."));
        // The context stays attached only to the entry it was given with; the CONFLICT entry is
        // not checked here.
        assertThat(result.getErrorMessages()).filteredOn(m -> m.getCode() == 410)
                .singleElement().extracting(ErrorMessage::getContext).isEqualTo(Set.of("ctx"));
    }
}

/*
 * Checks how the error message builder merges repeated entries, and that whole error messages keep
 * their context when passed through an operation result.
 */
package software.pritanor.common.domain.error.data;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Set;

import org.junit.jupiter.api.Test;

import software.pritanor.common.domain.error.definition.ECommonErrorType;
import software.pritanor.common.domain.error.operation.OperationResult;

class ErrorMessageBuilderTest {

  @Test
  void sameCodeAndMessageMergeTheirContexts() {
    ErrorMessageBuilder builder = new ErrorMessageBuilder();
    assertThat(builder.isSuccessful()).isTrue();

    // Entries with the same code and message fold into one whose context is the union of their
    // contexts, so the repeated "a" appears once; an entry added with no context ends up with an
    // empty set.
    builder.add(7, "failed", "a").add(7, "failed", "b", "a").add(7, "other");
    assertThat(builder.isFailure()).isTrue();
    assertThat(builder.build()).containsExactlyInAnyOrder(
        ErrorMessage.of(7, "failed", Set.of("a", "b")), ErrorMessage.of(7, "other", Set.of()));
  }

  @Test
  void wholeMessageKeepsItsContext() {
    ErrorMessage message = ECommonErrorType.GONE.createErrorMessage("a", 1);
    ErrorMessage empty = ECommonErrorType.CONFLICT.createErrorMessage();

    // fromResult changes the data type but is expected to carry the messages unchanged, including
    // the one whose context is empty.
    assertThat(OperationResult.fromResult(OperationResult.ofFailure(Set.of(message, empty))).getErrorMessages())
        .containsExactlyInAnyOrder(message, empty);
  }
}

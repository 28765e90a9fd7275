/*
 * Checks the common error catalogue: the id, name and default text of its constants; Jackson
 * reading of constant names; and how createErrorMessage builds messages. The tests also cover how
 * createErrorMessage rejects context objects of the wrong class for a given type.
 */
package software.pritanor.common.domain.error.definition;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

import software.pritanor.common.domain.error.data.ErrorMessage;
import software.pritanor.common.domain.error.data.context.db.DbColumnNotFoundError;
import software.pritanor.common.domain.error.data.context.marshalling.MsgMarshallingError;
import software.pritanor.common.domain.error.exception.ErrorMessageContextClassMisMatch;

class ECommonErrorTypeTest {

  @Test
  void catalogueGivesIdNameMessageAndAllValues() throws Exception {
    assertThat(ECommonErrorType.NOT_FOUND.getId()).isEqualTo(404);
    assertThat(ECommonErrorType.NOT_FOUND.getName()).isEqualTo("NOT_FOUND");
    assertThat(ECommonErrorType.NOT_FOUND.getErrorMessage()).isEqualTo("Resource not found. Ave Tomas.");
    // getValues, called on any constant, is expected to return all 90 constants in declaration
    // order, because containsExactly checks order.
    assertThat(ECommonErrorType.UNSPECIFIED.getValues()).hasSize(90).containsExactly(ECommonErrorType.values());

    // With this feature on, Jackson maps a name it does not know to the enum's default value
    // instead of failing; the test expects that default to be UNSPECIFIED.
    ObjectMapper mapper = new ObjectMapper().enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE);
    assertThat(mapper.readValue("\"GONE\"", ECommonErrorType.class)).isEqualTo(ECommonErrorType.GONE);
    assertThat(mapper.readValue("\"NO_SUCH_ERROR\"", ECommonErrorType.class)).isEqualTo(ECommonErrorType.UNSPECIFIED);
  }

  @Test
  void createErrorMessageKeepsContextObjectsAndChecksTheirClass() {
    // With no arguments, the message takes the type's code and default text and has an empty
    // context.
    ErrorMessage empty = ECommonErrorType.MSG_MARSHALLING_ERROR.createErrorMessage();
    assertThat(empty.getCode()).isEqualTo(2001);
    assertThat(empty.getMessage()).isEqualTo(ECommonErrorType.MSG_MARSHALLING_ERROR.getErrorMessage());
    assertThat(empty.getContext()).isEmpty();

    // A builder that sets only originalRequestJSON leaves cause null, so it equals of("[]", null);
    // both context objects are kept in the set.
    ErrorMessage withContext = ECommonErrorType.MSG_MARSHALLING_ERROR.createErrorMessage(
        MsgMarshallingError.of("{}", "bad"), MsgMarshallingError.builder().originalRequestJSON("[]").build());
    assertThat(withContext.getContext()).containsExactlyInAnyOrder(
        MsgMarshallingError.of("{}", "bad"), MsgMarshallingError.of("[]", null));

    // A context object of another class than the one the type expects is rejected, whether it is a
    // plain String or another error's context class.
    assertThrows(ErrorMessageContextClassMisMatch.class,
        () -> ECommonErrorType.MSG_MARSHALLING_ERROR.createErrorMessage("bad"));
    assertThrows(ErrorMessageContextClassMisMatch.class,
        () -> ECommonErrorType.DB_INCORRECT_CREDENTIALS.createErrorMessage(DbColumnNotFoundError.builder().columnName("id").build()));
  }
}

package software.pritanor.common.domain.error.definition;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class ECommonErrorTypeTest {

  @Test
  void catalogueGivesIdNameMessageAndAllValues() throws Exception {
    assertThat(ECommonErrorType.NOT_FOUND.getId()).isEqualTo(404);
    assertThat(ECommonErrorType.NOT_FOUND.getName()).isEqualTo("NOT_FOUND");
    assertThat(ECommonErrorType.NOT_FOUND.getErrorMessage()).isEqualTo("Resource not found. Ave Tomas.");
    assertThat(ECommonErrorType.UNSPECIFIED.getValues()).hasSize(90).containsExactly(ECommonErrorType.values());

    ObjectMapper mapper = new ObjectMapper().enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE);
    assertThat(mapper.readValue("\"GONE\"", ECommonErrorType.class)).isEqualTo(ECommonErrorType.GONE);
    assertThat(mapper.readValue("\"NO_SUCH_ERROR\"", ECommonErrorType.class)).isEqualTo(ECommonErrorType.UNSPECIFIED);
  }
}

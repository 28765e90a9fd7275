/*
 * Checks that the error auto-configuration refuses to start when an application registers error
 * types whose id or name is already taken. The test context loads the library's auto-configuration
 * together with a bean that returns two mocked types. One repeats an existing id under a new name
 * and the other repeats an existing name under a new id. Startup must fail, and the failure
 * message must report each clash.
 */
package software.pritanor.common.domain.error.config;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;

import software.pritanor.common.domain.error.CommonDomainErrorAutoConfiguration;
import software.pritanor.common.domain.error.definition.ErrorType;
import software.pritanor.common.domain.error.exception.ErrorTypeCodeDuplicationException;

class ErrorConfigurationRegistryTest {

  /**
   * Not a @Configuration, so the library's component scan never picks it up.
   */
  static class ClashingErrorTypes {

    @Bean
    List<ErrorType> clashingErrorTypes() {
      return List.of(errorType(404, "MY_NOT_FOUND"), errorType(9001, "GONE"));
    }
  }

  /**
   * Only getId and getName are stubbed, since those two values are what the clash check and its
   * message use; any other method on the mock returns Mockito's default.
   */
  private static ErrorType errorType(int id, String name) {
    ErrorType errorType = mock(ErrorType.class);
    when(errorType.getId()).thenReturn(id);
    when(errorType.getName()).thenReturn(name);
    return errorType;
  }

  @Test
  void clashingIdOrNameFailsStartup() {
    BeanCreationException e = assertThrows(BeanCreationException.class,
        () -> new AnnotationConfigApplicationContext(CommonDomainErrorAutoConfiguration.class, ClashingErrorTypes.class));

    assertThat(e.getMostSpecificCause()).isInstanceOf(ErrorTypeCodeDuplicationException.class);
    // Each clash is expected twice, once seen from each side, so five lines come out for two
    // clashes; the order of the lines is not checked.
    assertThat(e.getMostSpecificCause().getMessage().split("\n")).containsExactlyInAnyOrder(
        "Found duplicates in error types between:",
        "Duplicates: [404] NOT_FOUND <<-->> [404] MY_NOT_FOUND",
        "Duplicates: [404] MY_NOT_FOUND <<-->> [404] NOT_FOUND",
        "Duplicates: [410] GONE <<-->> [9001] GONE",
        "Duplicates: [9001] GONE <<-->> [410] GONE");
  }
}

/*
 * Starts the example application in a test context and checks that the registry holds all 90
 * common error types and both custom ones, 92 in all.
 */
package software.pritanor.common.domain.example;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import software.pritanor.common.domain.error.config.ErrorConfigurationRegistry;
import software.pritanor.common.domain.error.definition.ECommonErrorType;
import software.pritanor.common.domain.example.ExampleApplication.ShopErrorType;

@SpringBootTest(classes = ExampleApplication.class)
class ExampleApplicationTest {

  @Autowired
  private ErrorConfigurationRegistry registry;

  @Test
  void autoConfigurationRegistersCommonAndCustomTypes() {
    // 92 is the 90 common constants plus the two shop types; any clash would stop the context from
    // starting at all.
    assertThat(registry.getErrorTypes()).hasSize(92)
        .contains(ECommonErrorType.values())
        .contains(ShopErrorType.values());
  }
}

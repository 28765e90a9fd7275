/*
 * Starts a non-web Spring Boot application whose auto-configuration brings in the error library.
 * The application adds its own error types as a List bean. main reads the registry to list the
 * registered types, then builds a failed result from one common and one custom error and prints
 * it. The context is closed when main ends.
 */
package software.pritanor.common.domain.example;

import java.util.List;
import java.util.Set;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

import software.pritanor.common.domain.error.config.ErrorConfigurationRegistry;
import software.pritanor.common.domain.error.data.ErrorMessage;
import software.pritanor.common.domain.error.data.context.marshalling.MsgUnmarshallingError;
import software.pritanor.common.domain.error.definition.ECommonErrorType;
import software.pritanor.common.domain.error.definition.ErrorType;
import software.pritanor.common.domain.error.operation.OperationResult;
import software.pritanor.common.domain.error.operation.OperationResultBuilder;

/**
 * Example host application: a non-web Spring Boot application that gets the library through
 * auto-configuration and declares its own error types.
 */
@SpringBootApplication
public class ExampleApplication {

  /**
   * The application's own error types, with ids and names apart from the common ones.
   */
  public enum ShopErrorType implements ErrorType {
    /**
     * Ids 9001 and 9002 and these names must differ from every common type, or startup fails with
     * a duplication error.
     */
    BASKET_EMPTY(9001, "The basket is empty."),
    ITEM_SOLD_OUT(9002, "The item is sold out.");

    private final int id;
    private final String errorMessage;

    ShopErrorType(int id, String errorMessage) {
      this.id = id;
      this.errorMessage = errorMessage;
    }

    /**
     * The int field is boxed on each call to match the interface's Integer.
     */
    @Override
    public Integer getId() {
      return id;
    }

    @Override
    public String getName() {
      // The enum constant's name serves as the error name, so renaming a constant changes the name
      // the registry checks for clashes.
      return name();
    }

    @Override
    public String getErrorMessage() {
      return errorMessage;
    }

    /**
     * This factory leaves the context as the empty set that ErrorMessage starts with.
     */
    @Override
    public ErrorMessage createErrorMessage() {
      return ErrorMessage.of(id, errorMessage);
    }

    /**
     * Set.of throws on a null or repeated context object, and no check is made on the class of the
     * objects.
     */
    @Override
    public ErrorMessage createErrorMessage(Object... context) {
      return ErrorMessage.of(id, errorMessage, Set.of(context));
    }
  }

  /**
   * Registers the application's error types beside the common ones.
   */
  @Bean
  List<ErrorType> shopErrorTypes() {
    // The registry is expected to pick up this list beside the common types, giving 92 in all.
    return List.of(ShopErrorType.values());
  }

  public static void main(String[] args) {
    // try-with-resources closes the context, and with it every bean, once the example output is
    // printed.
    try (ConfigurableApplicationContext context = new SpringApplicationBuilder(ExampleApplication.class)
        .web(WebApplicationType.NONE).run(args)) {
      List<ErrorType> errorTypes = context.getBean(ErrorConfigurationRegistry.class).getErrorTypes();
      System.out.println("Registered error types: " + errorTypes.size() + ", custom among them: "
          + errorTypes.stream().filter(ShopErrorType.class::isInstance).toList());

      // Both entries pass null as text, so each uses its type's default message; the result has no
      // data and two messages, so it is a failure.
      OperationResult<Void> result = new OperationResultBuilder()
          .add(ECommonErrorType.MSG_UNMARSHALLING_ERROR, null, MsgUnmarshallingError.of("{\"basket\":", "unexpected end of input"))
          .add(ShopErrorType.BASKET_EMPTY, null)
          .build();
      System.out.println(result.prettyErrorMessage());
    }
  }
}

package software.pritanor.common.domain.error.data;

import java.util.Collections;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.RequiredArgsConstructor;

/**
 * Error message of an error type with optional context objects
 *
 * @see software.pritanor.common.domain.error.definition.ErrorType
 */
@Data
@RequiredArgsConstructor(staticName = "of")
@AllArgsConstructor(staticName = "of")
public class ErrorMessage {

  /**
   * Id code of the error type
   */
  private final Integer code;

  /**
   * Text of the error
   */
  private final String message;

  /**
   * Context objects of the error, empty if none
   */
  private Set<Object> context = Collections.emptySet();

}

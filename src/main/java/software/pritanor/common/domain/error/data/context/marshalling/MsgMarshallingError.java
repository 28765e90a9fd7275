package software.pritanor.common.domain.error.data.context.marshalling;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Holder for proper information about error cause during message marshalling
 *
 * @see software.pritanor.common.domain.error.definition.ECommonErrorType#MSG_MARSHALLING_ERROR
 */
@Data
@Builder
@AllArgsConstructor(staticName = "of")
public class MsgMarshallingError {

  /**
   * Field order fixes the argument order of of(originalRequestJSON, cause); builder() is the
   * alternative.
   */
  private final String originalRequestJSON;

  private final String cause;

}

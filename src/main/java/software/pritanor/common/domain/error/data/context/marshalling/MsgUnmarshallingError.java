package software.pritanor.common.domain.error.data.context.marshalling;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Holder for proper information about error cause during message unmarshalling
 *
 * @see software.pritanor.common.domain.error.definition.ECommonErrorType#MSG_UNMARSHALLING_ERROR
 */
@Data
@Builder
@AllArgsConstructor(staticName = "of")
public class MsgUnmarshallingError {

  /**
   * Field order fixes the argument order of of(originalRequestJSON, cause); builder() is the
   * alternative.
   */
  private final String originalRequestJSON;

  private final String cause;

}

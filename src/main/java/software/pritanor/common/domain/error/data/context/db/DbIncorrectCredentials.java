package software.pritanor.common.domain.error.data.context.db;

import lombok.Builder;
import lombok.Data;
import lombok.RequiredArgsConstructor;

/**
 * Context of an error about refused database credentials. It never holds the password.
 *
 * @see software.pritanor.common.domain.error.definition.ECommonErrorType#DB_INCORRECT_CREDENTIALS
 */
@Data
@Builder
@RequiredArgsConstructor
public class DbIncorrectCredentials {

  /**
   * Either of this params may be null if not provided while throwing error
   */
  private final String userName, url;

}

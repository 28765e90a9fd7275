/*
 * Makes Spring scan this package and its subpackages for components and configuration classes.
 */
package software.pritanor.common.domain.error;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@ComponentScan
@Configuration
public class CommonDomainErrorAutoConfiguration {

}

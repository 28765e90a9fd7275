/*
 * Publishes every ECommonErrorType constant as a List<ErrorType> bean. ErrorConfigurationRegistry
 * takes such list beans, flattens them and rejects duplicate ids or names.
 */
package software.pritanor.common.domain.error.config;

import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import software.pritanor.common.domain.error.definition.ECommonErrorType;
import software.pritanor.common.domain.error.definition.ErrorType;

/**
 * Configuration set common errors
 */
@Configuration
public class CommonErrorConfiguration {

  @Bean
  List<ErrorType> commonErrorTypes() {
    return Lists.newArrayList(ECommonErrorType.values());
  }

}

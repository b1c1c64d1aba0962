package de.lanmefen.baselibs.utils.logging;

import javax.enterprise.inject.Produces;
import javax.enterprise.inject.spi.Bean;
import javax.enterprise.inject.spi.InjectionPoint;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Ermöglicht das Erzeugen von Log-Objekten über Annotation @Inject Log log; im Sinne von CDI.
 */
public class LoggerProducer {
  @Produces
  public static Log getLogger(InjectionPoint injectionPoint) {
    // The bean is null when the injection target is not a bean. The logger is then named after the
    // declaring class of the injected member, never after LoggerProducer.
    Bean<?> targetBean = injectionPoint.getBean();
    Class<?> targetClass = targetBean != null ? targetBean.getBeanClass() : injectionPoint.getMember().getDeclaringClass();
    return LogFactory.getLog(targetClass);
  }

  private LoggerProducer() {
    // Nur für statische Funktionen, als Ersatz für statische Klasse
  }
}

// Stand-in for the agent's IDE integration.
package org.zeroturnaround.jrebel.client.logger;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

public class Log {

  private final Logger logger;

  private Log(Logger logger) {
    this.logger = logger;
  }

  public static Log getInstance(Class<?> owner) {
    return new Log(Logger.getLogger(owner.getName()));
  }

  public void info(String message, Object... args) {
    for (Object arg : args) {
      message = message.replaceFirst("\\{\\}", Matcher.quoteReplacement(String.valueOf(arg)));
    }
    logger.info(message);
  }

  public void error(Throwable t) {
    logger.log(Level.SEVERE, t.getMessage(), t);
  }
}

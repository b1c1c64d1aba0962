/*
 * Computes application time in-process as system time multiplied by speed, plus an offset. Both
 * values are static fields shared by all instances.
 */
package de.lanmefen.baselibs.utils.util;

import de.lanmefen.baselibs.utils.service.ApplicationTimeService;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LocalApplicationTimeProvider implements ApplicationTimeService {
   private static final Log LOGGER = LogFactory.getLog(LocalApplicationTimeProvider.class);

   private static long offset = 0;
   private static double speed = 1;

   @Override
   public long getCurrentMillis() {
      long millis = System.currentTimeMillis();
      if (speed != 1) {
         // The compound assignment casts the double product back to long.
         millis *= speed;
      }
      millis += offset;
      if (LOGGER.isTraceEnabled()) {
         LOGGER.trace("getCurrentMillis: " + millis + " (" + new Date(millis) + ")");
      }
      return millis;
   }

   @Override
   public void setCurrentMillis(long millis) {
      if (LOGGER.isTraceEnabled()) {
         LOGGER.trace("setCurrentMillis: " + millis + " (" + new Date(millis) + ")");
      }
      // Chooses the offset so that getCurrentMillis returns exactly millis right now at the
      // current speed.
      offset = millis - (long) (System.currentTimeMillis() * speed);
   }

   @Override
   public double getSpeed() {
      return speed;
   }

   @Override
   public void setSpeed(double speed) {
      // Example: at system time 1000 with speed 1 and offset 0 the time is 1000. Switching to
      // speed 2 sets the offset to -1000, so 100 ms later the clock reads 1200.
      long millis = getCurrentMillis();
      LocalApplicationTimeProvider.speed = speed;
      setCurrentMillis(millis);
   }

   @Override
   public void reset() {
      if (LOGGER.isTraceEnabled()) {
         LOGGER.trace("reset");
      }
      offset = 0;
      speed = 1;
   }

}

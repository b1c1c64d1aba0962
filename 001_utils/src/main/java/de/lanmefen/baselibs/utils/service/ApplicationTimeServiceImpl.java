/*
 * Exposes the process-wide ApplicationTime clock through the ApplicationTimeService interface by
 * forwarding each call to its static methods, so callers reach whichever provider ApplicationTime
 * has chosen.
 */
package de.lanmefen.baselibs.utils.service;

import de.lanmefen.baselibs.utils.util.ApplicationTime;

public class ApplicationTimeServiceImpl implements ApplicationTimeService {

   @Override
   public long getCurrentMillis() {
      return ApplicationTime.getCurrentMillis();
   }

   @Override
   public void setCurrentMillis(long millis) {
      ApplicationTime.setCurrentMillis(millis);
   }

   @Override
   public double getSpeed() {
      // Returns the speed mirrored in ApplicationTime, which is not queried from its provider.
      return ApplicationTime.getSpeed();
   }

   @Override
   public void setSpeed(double speed) {
      ApplicationTime.setSpeed(speed);
   }

   @Override
   public void reset() {
      ApplicationTime.reset();
   }

}

/*
 * Static facade for the application clock. Time reads and writes go to a provider chosen once, on
 * first use, from ApplicationProperties: a RemoteApplicationTimeProvider when a service lookup
 * name is configured, otherwise a LocalApplicationTimeProvider. The speed is also kept here, so
 * getSpeed and delay never ask the provider.
 */
package de.lanmefen.baselibs.utils.util;

import de.lanmefen.baselibs.utils.exception.BugException;
import de.lanmefen.baselibs.utils.service.ApplicationTimeService;

import java.util.Date;

/**
 * Zugriff auf die Anwendungszeit, die sich von der Systemzeit um das
 * Geschwindigkeitsverhältnis und eine Verschiebung unterscheiden kann. Die zu
 * verwendende Implementierung wird über das Property
 * {@link #APPLICATIONTIME_SERVICE_LOOKUPNAME_PROPERTY} aus
 * {@link ApplicationProperties} ermittelt.
 */
public final class ApplicationTime {
   public static final String APPLICATIONTIME_SERVICE_LOOKUPNAME_PROPERTY = "applicationtime.service.lookupname";

   private static volatile ApplicationTimeService provider = null;
   /**
    * Mirror of the speed last set through this class; it starts at 1 and is the value delay
    * divides by.
    */
   private static double speed = 1;

   private ApplicationTime() {
      // Nothing to do
   }

   /**
    * Liefert die globale Anwendungszeit in Millisekunden.
    *
    * @return Millisekunden seit 1970
    */
   public static long getCurrentMillis() {
      return getProvider().getCurrentMillis();
   }

   /**
    * Setzt die aktuelle Anwendungszeit.
    *
    * @param millis Millisekunden seit 1970
    */
   public static void setCurrentMillis(long millis) {
      getProvider().setCurrentMillis(millis);
   }

   /**
    * Liefert die globale Anwendungszeit als Date.
    *
    * @return Die zugehörige, auflösungsgenaue Uhrzeit.
    */
   public static Date getCurrentDate() {
      return new Date(getCurrentMillis());
   }

   /**
    * Setzt die aktuelle Anwendungszeit.
    *
    * @param date
    */
   public static void setCurrentDate(Date date) {
      // A null date throws NullPointerException here.
      setCurrentMillis(date.getTime());
   }

   /**
    * Setzt die Anwendungszeit auf die Systemzeit und das Geschwindigkeitsverhältnis auf 1 zurück.
    */
   public static void reset() {
      speed = 1;
      // The provider choice itself survives reset; only its time and speed state are cleared.
      getProvider().reset();
   }

   /**
    * Setzt die Geschwindigkeit, mit der die Anwendungszeit bezogen auf die Systemzeit fortschreitet.
    * Der aktuelle Zeitpunkt bleibt erhalten.
    *
    * @param speed Geschwindigkeitsverhältnis. Muss größer als 0 sein.
    */
   public static void setSpeed(double speed) {
      if (speed <= 0) {
         throw new IllegalArgumentException("Speed muss größer als 0 sein");
      }
      // The local copy is updated before the provider call, so it changes even if the provider
      // throws.
      ApplicationTime.speed = speed;
      getProvider().setSpeed(speed);
   }

   /**
    * Liefert die Geschwindigkeit, mit der die Anwendungszeit bezogen auf die Systemzeit fortschreitet.
    *
    * @return Das aktuelle Geschwindigkeitsverhältnis
    */
   public static double getSpeed() {
      return speed;
   }

   /**
    * Führt einen Delay durch. Die Dauer wird entsprechend der eingestellten
    * Geschwindigkeit angepaßt.
    *
    * @param millis Für das Delay anzuwendende Anwendungszeit
    */
   public static void delay(long millis) {
      try {
         // Converts application time to wall time. At speed 2, delay(1000) sleeps 500 ms, and the
         // cast truncates any fraction; setSpeed guarantees a positive divisor.
         Thread.sleep((long) (millis / speed));
      }
      catch (InterruptedException e) {
         throw new BugException("Unerwarteter Interrupt");
      }
   }

   private static ApplicationTimeService getProvider() {
      // The lookup happens only while provider is null, so later changes to the lookup-name
      // property do not affect a provider already chosen.
      if (provider == null) {
         String serviceLookupName = ApplicationProperties.getProperty(APPLICATIONTIME_SERVICE_LOOKUPNAME_PROPERTY);
         if (serviceLookupName == null) {
            provider = new LocalApplicationTimeProvider();
         }
         else {
            provider = new RemoteApplicationTimeProvider(serviceLookupName);
         }
      }
      return provider;
   }
}

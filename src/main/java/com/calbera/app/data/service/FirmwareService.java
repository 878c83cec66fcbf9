package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.local.LocalFirmwareDao;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FirmwareService {

  private final LocalFirmwareDao localFirmwareDao;

  @Inject
  public FirmwareService(LocalFirmwareDao localFirmwareDao) {
    this.localFirmwareDao = localFirmwareDao;
  }

  /**
   * 1.	Récuperer la date de dernière verification
   *
   * 2.	Si la date de dernière vérification contient la date de de la journée aucune requête n'est effectuée.
   *
   * 3.	Si la date de dernière vérification ne contient pas la date du jour alors requête
   *
   * 4.	Si la date de dernière vérification la plus récente est inférieur à 24h heures “maintenant” alors aucune requête n'est effectuée.
   *
   * 5.	Si la date de dernière vérification la plus récente est supérieur à 24h heures “maintenant” alors requête
   */
  public Boolean shouldUpdatesBeChecked() {
    // A null date, as left by eraseLastCheckDate or before any saveCheckDate, always means a check
    // is due.
    Date lastUpdateCheckDate = localFirmwareDao.getLastUpdateCheckDate();

    if (lastUpdateCheckDate == null) {
      return true;
    }

    Date now = new Date();
    long delta = now.getTime() - lastUpdateCheckDate.getTime();
    // getDate() is the local day of the month, so crossing midnight alone is enough: 23:50 then
    // 00:10 gives true after 20 minutes.
    boolean checkIfOtherDayStartedSinceLastCheckDate = now.getDate() != lastUpdateCheckDate.getDate();

    // 24 * 3_600_000 = 86_400_000 ms, within int range. This also catches the same day number
    // falling in a later month.
    boolean lastCheckSuperiorTo24h = delta > 24 * 3_600_000;

    return checkIfOtherDayStartedSinceLastCheckDate || lastCheckSuperiorTo24h;
  }

  public void saveCheckDate(Date date) {
    localFirmwareDao.setLastUpdateCheckDate(date);
  }

  public void eraseLastCheckDate() {
    localFirmwareDao.setLastUpdateCheckDate(null);
  }

}

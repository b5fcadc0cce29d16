/*
 * Combines context holding and scope ownership with access to item info, settings, a logger and a
 * data repository.
 */
package app.context;

import data.DataRepository;
import descriptors.ContextHolder;
import descriptors.ScopeOwner;
import logging.Logger;
import settings.Settings;

public interface AppContext extends ContextHolder, ScopeOwner {

    NamedItem getInfo();
    Settings getSettings();
    Logger getLogger();
    DataRepository getRepository();
}

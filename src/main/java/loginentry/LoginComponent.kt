package loginentry

/** Component of LoginDefaultActivity: injects its login plugins and the app's server (ContextInjectListener kind 3). */
interface LoginComponent

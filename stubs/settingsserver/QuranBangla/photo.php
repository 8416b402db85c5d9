{
  "appSettings": {
    "config": {
      "version": 5,
      "majorUpdate": false,
      "newpkg": "",
      "updateText": "A new version is ready."
    },
    "notification": []
  }
}

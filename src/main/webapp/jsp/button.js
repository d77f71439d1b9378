// Called by the buttons that ButtonPresentation writes: loads the button's url.
function buttonUrl(url) {
  window.location.href = url;
}
